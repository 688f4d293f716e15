/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.talvaria.android.vanguard.journeys;

class JourneyStub {
}

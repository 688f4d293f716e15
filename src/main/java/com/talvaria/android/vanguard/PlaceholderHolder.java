/*
 * Declares a final class that has no members at all.
 */
package com.talvaria.android.vanguard;

public final class PlaceholderHolder {


}

// Stand-in for com.google.android.gms.analytics.Tracker: records nothing.
package com.google.android.gms.analytics;

public class Tracker {
}

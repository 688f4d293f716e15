package com.talvaria.android.vanguard.dataobjects;

public class RouteSummary {
}

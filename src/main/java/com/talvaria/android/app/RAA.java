package com.talvaria.android.app;

import com.talvaria.android.vanguard.VANGUARD;

/**
 * The app's Application class, named in the manifest. All of its start-up and its trackers come
 * from VANGUARD.
 */
public class RAA extends VANGUARD {
}

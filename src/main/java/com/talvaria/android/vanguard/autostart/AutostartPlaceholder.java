package com.talvaria.android.vanguard.autostart;

/**
 * Empty placeholder class.
 */
class AutostartPlaceholder {

}

/*
 * The four kinds that MarkerFactory.createMarker switches on to pick a builder.
 */
package com.talvaria.android.wunelliui.maps;

public enum MarkerKind {
    START,
    DESTINATION,
    SPEED,
    BRAKING
}

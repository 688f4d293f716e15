/*
 * Holds nineteen fixed int constants named after map camera, gesture, toolbar and image display
 * settings, in a final class with no methods.
 */
package com.talvaria.android.wunelliutilities;

public final class MapAttributes {
    public static final int cameraBearing = 2130772020;
    public static final int cameraTargetLat = 2130772021;
    public static final int cameraTargetLng = 2130772022;
    public static final int cameraTilt = 2130772023;
    public static final int cameraZoom = 2130772024;
    public static final int liteMode = 2130772025;
    public static final int uiCompass = 2130772026;
    public static final int uiRotateGestures = 2130772027;
    public static final int uiScrollGestures = 2130772028;
    public static final int uiTiltGestures = 2130772029;
    public static final int uiZoomControls = 2130772030;
    public static final int uiZoomGestures = 2130772031;
    public static final int useViewLifecycle = 2130772032;
    public static final int zOrderOnTop = 2130772033;
    public static final int uiMapToolbar = 2130772034;
    /**
     * These four values, 2130772016 to 2130772019, come numerically before the block above, so all
     * nineteen together cover 2130772016 to 2130772034 without gaps or repeats.
     */
    public static final int imageAspectRatioAdjust = 2130772016;
    public static final int imageAspectRatio = 2130772017;
    public static final int circleCrop = 2130772018;
    public static final int mapType = 2130772019;
}

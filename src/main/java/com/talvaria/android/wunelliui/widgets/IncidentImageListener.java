package com.talvaria.android.wunelliui.widgets;

/**
 * Told when an image slot is tapped to add or remove its image, and when an image has loaded.
 */
public interface IncidentImageListener {
	void onAddImage(int position);
	void onRemoveImage(int position);
	void onImageLoaded();
}

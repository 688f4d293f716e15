package com.talvaria.android.wunelliui.widgets;

/**
 * Told when the sliding menu starts moving and when it has opened or closed.
 */
public interface SlidingMenuListener {
	void onSlideStart();
	void onOpened();
	void onClosed();
}

/*
 * Gesture listener for the sliding menu: onDown claims every touch so the detector goes on to
 * report flings, and only a leftward fling while the menu is open and not animating closes it.
 */
package com.talvaria.android.wunelliui.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A fling to the left on the open menu closes it.
 */
class SlidingMenuGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WSlidingMenu menu;

	SlidingMenuGestureListener(WSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (velocityX < 0 && menu.isOpen() && !menu.isAnimating()) {
			menu.close();
			return true;
		}
		return false;
	}
}

package com.talvaria.android.wunelliui.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Slides the sticky header with list scrolls: up when the list scrolls up, back down when it
 * scrolls down. The list still gets every touch.
 */
class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WHeaderListView view;

	HeaderGestureListener(WHeaderListView view) {
		this.view = view;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (distanceY > 0) {
			view.scrollStickyUp(distanceY);
			view.notifyHeaderTop();
		} else if (distanceY < 0) {
			view.scrollStickyDown(distanceY);
			view.notifyHeaderBottom();
		}
		return false;
	}
}

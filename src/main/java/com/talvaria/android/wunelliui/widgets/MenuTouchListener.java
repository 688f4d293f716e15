package com.talvaria.android.wunelliui.widgets;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands touches on the menu to the sliding menu's gesture detector.
 */
class MenuTouchListener implements View.OnTouchListener {

	final WSlidingMenu menu;

	MenuTouchListener(WSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return menu.gestureDetector.onTouchEvent(event);
	}
}

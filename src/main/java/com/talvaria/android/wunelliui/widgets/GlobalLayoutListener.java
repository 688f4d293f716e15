package com.talvaria.android.wunelliui.widgets;

import android.view.ViewTreeObserver;

/**
 * Keeps the list's header row as tall as the sticky view after each layout.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final WHeaderListView view;

	GlobalLayoutListener(WHeaderListView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		view.updateHeaderHeight();
	}
}

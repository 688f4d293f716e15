package com.talvaria.android.wunelliui.widgets;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps the list's header row as tall as the sticky view after each layout. The resize asks for
 * another layout, so it runs only while the heights differ.
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final WHeaderListView view;

	GlobalLayoutListener(WHeaderListView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		View row = view.getListChildAt(0);
		if (row != null && row.getHeight() != view.stickyView.getHeight()) {
			view.updateHeaderHeight();
		}
	}
}

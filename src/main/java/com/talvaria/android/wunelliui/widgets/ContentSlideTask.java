/*
 * Runnable that calls the sliding menu's animateContent step each time it runs.
 */
package com.talvaria.android.wunelliui.widgets;

class ContentSlideTask implements Runnable {

	final WSlidingMenu menu;

	ContentSlideTask(WSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.animateContent();
	}
}

/*
 * Runnable that calls the sliding menu's animateMenu step each time it runs.
 */
package com.talvaria.android.wunelliui.widgets;

class MenuSlideTask implements Runnable {

	final WSlidingMenu menu;

	MenuSlideTask(WSlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public void run() {
		menu.animateMenu();
	}
}

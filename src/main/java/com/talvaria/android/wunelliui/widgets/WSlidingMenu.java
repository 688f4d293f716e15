/*
 * A FrameLayout that stacks four layers (map, content, shadow and a side menu) and slides content
 * and menu together to open or close the menu. open and close start two 250 ms decelerating
 * Scrollers and post a MenuSlideTask and a ContentSlideTask, each given this view. animateMenu and
 * animateContent each advance their scroller, scroll their container and repost their runnable
 * after 8 ms until the scroller finishes. The end of the menu slide settles the state: it sets
 * opened, hides the menu when closing and notifies the listener. setOffSet has to run after the
 * menu has been measured, because the slide distance is the menu's measured width minus the
 * offset.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class WSlidingMenu extends FrameLayout  {
	
	/**
	 * Offset in pixels, converted from dp by setOffSet.
	 */
	private int offset = 0;
	/**
	 * Distance both containers move; it stays 0 until setOffSet runs, and then open and close move
	 * nothing.
	 */
	private int slideDistance;
	/**
	 * Direction of the current or last slide; opened changes only when a slide finishes.
	 */
	private boolean opening = false;
	private boolean animating = false;
	private boolean opened = false;
	private boolean shadowEnabled = true;
	private FrameLayout.LayoutParams mapParams;
	private FrameLayout.LayoutParams contentParams;
	private FrameLayout.LayoutParams shadowParams;
	private FrameLayout.LayoutParams menuParams;
	GestureDetector gestureDetector;
	private Scroller menuScroller;
	private Scroller contentScroller;
	private Handler menuHandler;
	private Handler contentHandler;
	private LinearLayout mapContainer;
	private LinearLayout contentContainer;
	private LinearLayout menuContainer;
	private View shadowView;
	private SlidingMenuListener listener;
	private Runnable menuRunnable = new MenuSlideTask(this);
	private Runnable contentRunnable = new ContentSlideTask(this);
	
	
	public WSlidingMenu(Context context) {
		super(context);
		setUpReusables(context);	
	}
	
	public WSlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpReusables(context);
	}
	
	public WSlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setUpReusables(context);
	}
	
	public void setOffSet(int offset) {
		// Example: 40dp at density 1.5 is 60px; with a 300px menu the slide distance is 240px.
		this.offset = Math.round(offset * getContext().getResources().getDisplayMetrics().density);
		this.slideDistance = menuContainer.getMeasuredWidth() - this.offset;
	}
	
	public void setShadowEnabled(boolean enabled) {
		this.shadowEnabled = enabled;
	}
	
	public void setShadowColor(int resourceId) {
		shadowView.setBackgroundColor(getResources().getColor(resourceId));
	}
	
	private void setUpReusables(Context context) {
		this.gestureDetector = new GestureDetector(context, new SlidingMenuGestureListener(this));
		this.menuScroller = new Scroller(context, new DecelerateInterpolator());
		this.contentScroller = new Scroller(context, new DecelerateInterpolator());
		this.contentContainer = new LinearLayout(context);
		// Fixed ids let callers reach the containers through the ID getters below.
		this.contentContainer.setId(4527186);
		this.shadowView = new View(context);
		this.shadowView.setId(4527187);
		// The shadow stays hidden until open shows it.
		this.shadowView.setVisibility(View.INVISIBLE);
		this.menuContainer = new LinearLayout(context);
		this.menuContainer.setId(4527188);
		// The menu stays hidden until the first animation step shows it.
		this.menuContainer.setVisibility(View.INVISIBLE);
		this.menuContainer.setOnTouchListener(new MenuTouchListener(this));
		this.mapContainer = new LinearLayout(context);
		this.mapContainer.setId(4527185);
		this.mapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.shadowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		this.menuParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The add order sets the stacking: map at the back, then content and shadow, with the menu
		// on top.
		this.addView(mapContainer, this.mapParams);
		this.addView(contentContainer, this.contentParams);
		this.addView(shadowView, this.shadowParams);
		this.addView(menuContainer, this.menuParams);
	}
	
	public void setSlidingMenuListener(SlidingMenuListener listener) {
		this.listener = listener;
	}
	
	public int getMapContainerID() {
		return mapContainer.getId();
	}
	
	public int getMenuContainerID() {
		return menuContainer.getId();
	}
	
	public int getContentContainerID() {
		return contentContainer.getId();
	}
	
	public void open() {
		if (listener != null) {
			listener.onSlideStart();
		}
		opening = true;
		animating = true;
		if (shadowEnabled) {
			shadowView.setVisibility(View.VISIBLE);
		}else {
			shadowView.setVisibility(View.GONE);
		}
		// Content scrolls from 0 to -slideDistance, shifting its children right; the menu scrolls
		// from slideDistance to 0, bringing it in from the left.
		this.contentScroller.startScroll(0, 0, -slideDistance, 0, 250);
		this.menuScroller.startScroll(slideDistance, 0, -slideDistance, 0, 250);
		// New Handlers on the calling thread; the 8 ms delay is the step interval.
		this.contentHandler = new Handler();
		this.contentHandler.postDelayed(contentRunnable, 8);
		this.menuHandler = new Handler();
		this.menuHandler.postDelayed(menuRunnable, 8);
	}
	
	public void close() {
		if (listener != null) {
			listener.onSlideStart();
		}
		opening = false;
		animating = true;
		// The reverse of open: content returns to 0 and the menu goes back out to slideDistance.
		this.contentScroller.startScroll(-slideDistance, 0, slideDistance, 0, 250);
		this.menuScroller.startScroll(0, 0, slideDistance, 0, 250);
		this.contentHandler = new Handler();
		this.contentHandler.postDelayed(contentRunnable, 8);
		this.menuHandler = new Handler();
		this.menuHandler.postDelayed(menuRunnable, 8);
	}
	
	public void toggle() {
		// Decides by opened, which changes only when a slide ends.
		if (opened) {
			close();
		}else {
			open();
		}
	}
	
	public boolean isOpen() {
		// True from the start of an opening slide and, after close begins, until that slide ends.
		return opened || opening;
	}
	
	public boolean isAnimating() {
		return animating;
	}
	
	// tasks
	final void animateMenu() {
		// computeScrollOffset advances the scroller and returns false once the slide has finished.
		if (this.menuScroller.computeScrollOffset()) {
			this.menuContainer.setVisibility(View.VISIBLE);
			int x = this.menuScroller.getCurrX();
			int y = this.menuScroller.getCurrY();
			this.menuContainer.scrollTo(x, y);
			this.menuHandler.postDelayed(this.menuRunnable, 8);
		}else {
			this.animating = false;
			// Only the menu task settles the state; the content task simply stops when done.
			if (this.opening) {
				this.opened = true;
				if (listener != null) {
					listener.onOpened();
				}
			}else {
				this.opened = false;
				this.menuContainer.setVisibility(View.GONE);
				if (listener != null) {
					listener.onClosed();
				}
				// The shadow is hidden after the listener has been told.
				this.shadowView.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void animateContent() {
		if (this.contentScroller.computeScrollOffset()) {
			int x = this.contentScroller.getCurrX();
			int y = this.contentScroller.getCurrY();
			this.contentContainer.scrollTo(x, y);
			this.contentHandler.postDelayed(this.contentRunnable, 8);
		}
	}
}

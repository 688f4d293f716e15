/*
 * A ViewGroup that hosts a MaterialProgressDrawable as a strip across its top edge and draws it
 * over its own content. The strip spans the measured width and is 4dp tall. start and stop drive
 * the drawable, and setColorScheme resolves four color resources before passing them on.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class WProgressBar extends ViewGroup {
	
	private MaterialProgressDrawable progressDrawable = new MaterialProgressDrawable(this);
	private int strokeWidth;
	
	public WProgressBar(Context context) {
		this(context, null);
	}
	
	public WProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressDrawable.setProgress(0f);
		// 4dp in pixels, e.g. density 2.0 gives 8.
		strokeWidth = (int) (getResources().getDisplayMetrics().density * 4f);
		// ViewGroups skip draw by default; without this the drawable would never be painted.
		setWillNotDraw(false);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = getMeasuredWidth();
		// Children are not positioned; only the drawable's bounds are set here.
		progressDrawable.setBounds(0, 0, width, strokeWidth);
	}
	
	@Override
	public void draw(Canvas canvas) {
	    super.draw(canvas);
	    // Drawn after super so it sits above any children.
	    progressDrawable.draw(canvas);
	}
	
	public void setColorScheme(int colorIdOne, int colorIdTwo, int colorIdThree, int colorIdFour) {
		Resources res = getResources();
		int colorOne = res.getColor(colorIdOne);
		int colorTwo = res.getColor(colorIdTwo);
		int colorThree = res.getColor(colorIdThree);
		int colorFour = res.getColor(colorIdFour);
		progressDrawable.setColorScheme(colorOne, colorTwo, colorThree, colorFour);
	}
	
	public void start() {
		progressDrawable.start();
	}
	
	public void stop() {
		progressDrawable.stop();
	}

}

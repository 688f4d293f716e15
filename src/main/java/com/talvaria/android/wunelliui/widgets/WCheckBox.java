/*
 * A CheckBox that, when built from XML, loads the font named by its WCBFontName attribute from the
 * assets' fonts folder through FontCache and applies it.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import app.resources.Styleable;

public class WCheckBox extends CheckBox {

	/**
	 * Built from code there are no attributes, so the stock typeface stays.
	 */
	public WCheckBox(Context context) {
		super(context);
	}
	
	public WCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}
	
	public WCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.WCheckBox);
		final int N = attributes.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = attributes.getIndex(i);
			// Skipped in the layout editor, so previews never try to load assets.
			if (!isInEditMode()) {
				if (attr == Styleable.WCheckBox_WCBFontName) {
					Typeface font = FontCache.loadFont("fonts/" + attributes.getString(attr), context);
					// A missing or unreadable font gives null, and the current typeface is kept.
					if (font != null) {
						setTypeface(font);
					}
				}else if (attr == Styleable.WCheckBox_WCBTextPadding) {
					
				}
			}	
		}
		// The TypedArray must not be read after it is recycled.
		attributes.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}

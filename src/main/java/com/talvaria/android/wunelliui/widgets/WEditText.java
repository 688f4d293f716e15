/*
 * An EditText that applies an asset font named by its WETFontName XML attribute, loaded from the
 * fonts folder and shared through FontCache.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import app.resources.Styleable;

public class WEditText extends EditText {

	/**
	 * Without attributes no font lookup happens.
	 */
	public WEditText(Context context) {
		super(context);
	}
	
	public WEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}
	
	public WEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.WEditText);
		final int N = attributes.getIndexCount();
		for (int i = 0; i < N; i++) {
			int attr = attributes.getIndex(i);
			if (!isInEditMode()) {
				if (attr == Styleable.WEditText_WETFontName) {
					// The attribute holds a file name under fonts/ in the assets, e.g. "a.ttf"
					// becomes fonts/a.ttf.
					Typeface font = FontCache.loadFont("fonts/" + attributes.getString(attr), context);
					// A null result keeps the current typeface.
					if (font != null) {
						setTypeface(font);
					}
				}
			}
		}
		attributes.recycle();
	}
}

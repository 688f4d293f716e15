/*
 * A TextView that applies an asset font and an optional top-to-bottom text gradient from its XML
 * attributes. Fonts come from the fonts folder through FontCache. Both gradient colors default to
 * zero, and a LinearGradient is set on the paint only when at least one of them is non-zero.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources.Styleable;

public class WTextView extends TextView {
	
	/**
	 * Built from code, no attributes are read.
	 */
	public WTextView(Context context) {
		super(context);
	}
	
	public WTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}
	
	public WTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.WTextView);
		final int N = attributes.getIndexCount();
		int GradientStartColor = 0x00000000;
		int GradientEndColor = 0x00000000;
		for (int i = 0; i < N; i++) {
			int attr = attributes.getIndex(i);
			// The layout editor skips all three attributes, so previews show neither font nor
			// gradient.
			if (!isInEditMode()) {
				if (attr == Styleable.WTextView_WTVFontName) {			
					Typeface font = FontCache.loadFont("fonts/" + attributes.getString(attr), context);
					if (font != null) {
						setTypeface(font);
					}
				}else if (attr == Styleable.WTextView_WTVGradientStart) {
					GradientStartColor = attributes.getInteger(attr, 0x00000000);
				}else if (attr == Styleable.WTextView_WTVGradientEnd) {
					GradientEndColor = attributes.getInteger(attr, 0x00000000);
				}
			}
		}
		if (GradientStartColor != 0x00000000 || GradientEndColor != 0x00000000) {
			// The gradient's height is the text size at this point, so a later size change leaves
			// it spanning the old height.
			LinearGradient gradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), new int[]{GradientStartColor, GradientEndColor}, new float[]{0f,1f}, Shader.TileMode.CLAMP);
			getPaint().setShader(gradient);
		}
		// The TypedArray must not be read after it is recycled.
		attributes.recycle();
	}
}

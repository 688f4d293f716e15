/*
 * A TextView that applies an asset font and an optional vertical text gradient from XML
 * attributes, and can shrink its text to fit a given box. resizeText starts from the size captured
 * at construction, capped by maxTextSize when that is positive. It then steps down by 2 until a
 * StaticLayout built with the view's line spacing fits the height or minTextSize is reached.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources.Styleable;

public class WAutoResizeTextView extends TextView {
	
	public static final float defaultMinTextSize = 8.0f;
	
	private float originalTextSize;
	/**
	 * Zero or less means no cap on the starting size.
	 */
	private float maxTextSize = 0;
	private float minTextSize = defaultMinTextSize;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;
	
	public WAutoResizeTextView(Context context) {
		this(context, null);
	}
	
	public WAutoResizeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		readAttributes(context, attrs);
	}
	
	public WAutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		// Read after the superclass has applied the XML text size; resizeText starts from this
		// value on every call, so repeated calls do not compound the shrinking.
		originalTextSize = getTextSize();
	}
	
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.WTextView);
		final int N = attributes.getIndexCount();
		// Zero acts as "unset" for both colors here.
		int GradientStartColor = 0x00000000;
		int GradientEndColor = 0x00000000;
		for (int i = 0; i < N; i++) {
			int attr = attributes.getIndex(i);
			// In the layout editor no attribute is applied, leaving the stock TextView look.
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
			// The gradient runs from y=0 to the current text size in pixels and is clamped beyond,
			// so with 40px text the end color is reached at y=40.
			LinearGradient gradient = new LinearGradient(0, 0, 0, getPaint().getTextSize(), new int[]{GradientStartColor, GradientEndColor}, new float[]{0f,1f}, Shader.TileMode.CLAMP);
			getPaint().setShader(gradient);
		}
		attributes.recycle();
	}
	
	public void resizeText(int width, int height) {
		CharSequence text = getText();
		// Nothing to fit: empty text, a non-positive box or a zero starting size leaves the paint
		// untouched.
		if (text == null || text.length() == 0 || height <= 0 || width <= 0 || originalTextSize == 0) {
			return;
		}
		TextPaint paint = getPaint();
		float ogSize = originalTextSize;
		if (maxTextSize > 0) {
			ogSize = Math.min(originalTextSize, maxTextSize);
		}
		int textHeight = measureTextHeight(text, paint, width, ogSize);
		// Example: start 15, min 8 tries 13, 11, 9, then Math.max clamps 7 to 8 and the loop stops
		// there even if the text still overflows.
		while (textHeight > height && ogSize > minTextSize) {
			ogSize = Math.max(ogSize - 2, minTextSize);
			textHeight = measureTextHeight(text, paint, width, ogSize);
		}
		paint.setTextSize(ogSize);
		// Reapplies the same spacing values the measurement used, so the drawn layout matches the
		// measured one.
		setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
	}
	
	private int measureTextHeight(CharSequence source, TextPaint paint, int width, float textSize) {
		paint.setTextSize(textSize);
		// The width is the wrap width; the final true includes font padding in the height.
		StaticLayout layout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
		return layout.getHeight();
	}

}

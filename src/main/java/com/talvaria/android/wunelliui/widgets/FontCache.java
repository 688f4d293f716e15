/*
 * Loads typefaces from the app's assets and keeps each successful load in a static table keyed by
 * asset path.
 */
package com.talvaria.android.wunelliui.widgets;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

	private static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();
	
	public static Typeface loadFont(String fontName, Context context) {
		Typeface tf = fontCache.get(fontName);
		if (tf == null) {
			try {
				tf = Typeface.createFromAsset(context.getAssets(), fontName);
			} catch (Exception e) {
				// A failed load returns null and stores nothing, so the next call tries again.
				return null;
			}
			fontCache.put(fontName, tf);
		}
		return tf;
	}
}

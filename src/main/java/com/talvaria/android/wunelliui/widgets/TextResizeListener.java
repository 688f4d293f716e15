/*
 * Callback signature taking a text view with its old and new text sizes.
 */
package com.talvaria.android.wunelliui.widgets;

import android.widget.TextView;

public interface TextResizeListener {

	public void onAutoResize(TextView textView, float oldSize, float NewSize);
	
}

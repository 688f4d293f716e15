/*
 * A Spinner whose click opens an AlertDialog single-choice list instead of the built-in popup. The
 * list wraps the spinner's adapter and marks the current selection. Choosing an entry comes back
 * through onClick, which selects it and closes the dialog. When a prompt is set, a custom header
 * layout shows it as the dialog title.
 */
package com.talvaria.android.wunelliui.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import app.resources.ResId;
import app.resources.ResLayout;

public class WCustomSpinner extends Spinner {
	
	private LayoutInflater inflater;
	
	public WCustomSpinner(Context context) {
		super(context);
		setUpReusables(context);
	}
	
	public WCustomSpinner(Context context, AttributeSet attrs){
		super(context, attrs);
		setUpReusables(context);
	}
	
	public WCustomSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setUpReusables(context);
	}
	
	@Override
	public boolean performClick() {
		Context context = getContext();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		CharSequence prompt = getPrompt();
		if (prompt != null) {
			// Inflated with no parent because the builder attaches it as the dialog title.
			View head = inflater.inflate(ResLayout.wspinner_customhead, null);
			WTextView headerView = (WTextView)head.findViewById(ResId.wspinner_customhead_txt);
			headerView.setText(prompt);
			builder.setCustomTitle(head);
		}
		// The spinner itself is the click listener, so onClick receives the tapped index.
		builder.setSingleChoiceItems(new SpinnerItemAdapter(this, getAdapter()), getSelectedItemPosition(), this).show();
		// Returning true reports the click as handled.
		return true;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		setSelection(which);
		dialog.dismiss();
	}
	
	private void setUpReusables(Context context) {
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

}

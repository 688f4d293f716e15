/*
 * Shows a frameless, full-window processing dialog with an optional message and the same fade-in
 * entry animations as the other dialogs. The message comes either from the arguments set by
 * newInstance(String), or later from setMessage, which writes straight into the inflated view.
 * Nothing here dismisses the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.resources.ResAnim;
import app.resources.ResId;
import app.resources.ResLayout;

import com.talvaria.android.wunelliutilities.StringUtils;

public class ProcessingDialogFragment extends DialogFragment {

	/**
	 * Use this factory method to create a new instance of this fragment.
	 *
	 * @return A new instance of fragment {@code ProcessingDialogFragment}.
	 */
	public static ProcessingDialogFragment newInstance() {
		// Sets no arguments bundle, so getArguments() is null and onCreateView leaves the layout's
		// default message.
		return new ProcessingDialogFragment();
	}

	public static ProcessingDialogFragment newInstance(String message) {
		ProcessingDialogFragment fragment = new ProcessingDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog-message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Always remove system background

		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Inflate the layout for this fragment

		View view = inflater.inflate(ResLayout.wdialog_processing, container);
		// The null check covers the no-argument factory; a null or empty message also leaves the
		// layout's text in place.
		if (getArguments() != null
				&& !StringUtils.isNullOrEmpty(getArguments().getString("dialog-message")))
			((TextView) view.findViewById(ResId.wdialog_processing_message))
					.setText(getArguments().getString("dialog-message"));

		return view;
	}

	public void setMessage(String message) {
		// Before the view exists, or once it is gone, the call does nothing, and the message is
		// not kept for later.
		if (getView() != null)
			((TextView) getView().findViewById(ResId.wdialog_processing_message))
					.setText(message);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Animation
		View layoutFaded = getView().findViewById(ResId.wdialog_processing_faded_layout);
		View layoutBox = getView().findViewById(ResId.wdialog_processing_box_layout);
		// A tag on the faded layout skips the entry animations; GONE views are never animated.
		if (layoutFaded.getTag() == null) {
			if (layoutFaded.getVisibility() != View.GONE)
				layoutFaded.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_in));
			if (layoutBox.getVisibility() != View.GONE)
				layoutBox.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_in));
		}
	}

}

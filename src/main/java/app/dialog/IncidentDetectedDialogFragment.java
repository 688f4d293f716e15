/*
 * Shows an incident alert with cancel, call-me and an optional emergency button, and reports the
 * chosen action to the hosting activity through IncidentDetectedListener. newInstance stores the
 * title, message, emergency flag and incident id in the arguments and makes the dialog
 * non-cancelable, so only the buttons close it. onCreateView gives each button a click listener
 * that calls dismissWithAction with one of the ACTION constants. dismissWithAction then either
 * plays the exit animations and hands the action to ActionAnimationListener, or reports straight
 * to the listener and dismisses.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.resources.ResAnim;
import app.resources.ResId;
import app.resources.ResLayout;

import com.talvaria.android.wunelliui.widgets.WTextView;

/**
 * Use the newInstance factory method to create an instance of this fragment.
 * Container activity must implement {@link IncidentDetectedListener}.
 */
public class IncidentDetectedDialogFragment extends DialogFragment {

	private WTextView titleView;
	private WTextView messageView;
	/**
	 * Static, so each newInstance call replaces it for all instances. Each action first resets it
	 * from the acting instance's arguments, then reports it.
	 */
	static String incidentId;
	IncidentDetectedListener listener;
	private WTextView cancelButton;
	private WTextView callMeButton;
	private WTextView emergencyButton;
	private int gravity = -1;

	/**
	 * Action codes sent to onIncidentAction: 0 from the cancel button, 1 from call-me, 2 from
	 * emergency.
	 */
	public final static int ACTION_CANCEL = 0;
	public final static int ACTION_CALL_ME = 1;
	public final static int ACTION_EMERGENCY = 2;

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

		try {
			// Only the activity is ever used as the listener; one that does not implement the
			// interface fails here.
			listener = (IncidentDetectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IIncidentDetectedDialogListener");
		}
	}

	/**
	 * Use this factory method to create a new instance of this fragment, using the provided parameters.
	 *
	 * @return A new instance of fragment {@code IncidentDetectedDialogFragment}.
	 */
	public static IncidentDetectedDialogFragment newInstance(String incidentId, String title, String message,
	                                                         boolean showEmergency) {
		IncidentDetectedDialogFragment fragment = new IncidentDetectedDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog-title", title);
		args.putString("dialog-message", message);
		args.putBoolean("dialog-showemergency", showEmergency);
		args.putString("dialog-incidentid", incidentId);
		fragment.setArguments(args);

		// The id is kept in the arguments bundle per instance; the static copy holds the latest.
		IncidentDetectedDialogFragment.incidentId = incidentId;
		
		// Cannot be dismissed by BACK BUTTON
		fragment.setCancelable(false);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Puts an entry whose key and value are both the class's simple name into the saved state,
		// before the base class saves its own state.
		outState.putString(IncidentDetectedDialogFragment.class.getSimpleName(), IncidentDetectedDialogFragment.class.getSimpleName());
		super.onSaveInstanceState(outState);
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lack of a frame and title, together with the transparent window background set in
		// onCreateView, lets the layout draw the whole dialog.
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Always remove system background
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Inflate the layout for this fragment
		View view = inflater.inflate(ResLayout.wdialog_incident_detected, container);

		// Title
		titleView = (WTextView) view.findViewById(ResId.wdialogincident_title);
		titleView.setText(getArguments().getString("dialog-title"));

		// Message
		messageView = (WTextView) view.findViewById(ResId.wdialogincident_message);
		messageView.setText(getArguments().getString("dialog-message"));
		if (gravity != -1)
			messageView.setGravity(gravity);

		cancelButton = (WTextView) view.findViewById(ResId.wdialogincident_btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		callMeButton = (WTextView) view.findViewById(ResId.wdialogincident_btn_callme);
		callMeButton.setOnClickListener(new CallMeClickListener(this));

		// Emergency button
		emergencyButton = (WTextView) view.findViewById(ResId.wdialogincident_btn_emergency);

		// False hides the button with GONE so it takes no space; its click listener is set either
		// way.
		boolean showEmergency = getArguments().getBoolean("dialog-showemergency");
		if (showEmergency)
			emergencyButton.setVisibility(View.VISIBLE);
		else
			emergencyButton.setVisibility(View.GONE);

		emergencyButton.setOnClickListener(new EmergencyClickListener(this));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//Animation
		View layoutFaded =  getView().findViewById(ResId.wdialogincident_faded_layout);
		View layoutBox =  getView().findViewById(ResId.wdialogincident_box_layout);
		// A tag on the faded layout skips the entry animations and makes dismissWithAction act at
		// once; GONE views are never animated.
		if (layoutFaded.getTag() == null) {
			if (layoutFaded.getVisibility() != View.GONE)
				layoutFaded.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_in));
			if (layoutBox.getVisibility() != View.GONE)
				layoutBox.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_in));
		}
	}

	/**
	 * With animations on, the listener is not called here; ActionAnimationListener gets this
	 * fragment and the action code. With the tag set, the listener hears of the action before
	 * dismiss closes the dialog.
	 */
	void dismissWithAction(String incidentId, int action) {
		IncidentDetectedDialogFragment.incidentId = getArguments().getString("dialog-incidentid");
		View layoutFaded = getView().findViewById(ResId.wdialogincident_faded_layout);
		View layoutBox = getView().findViewById(ResId.wdialogincident_box_layout);
		if (layoutFaded.getTag() == null) {
			Animation fAnim = AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_out);
			Animation bAnim = AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_out);
			layoutFaded.startAnimation(fAnim);
			layoutBox.startAnimation(bAnim);
			bAnim.setAnimationListener(new ActionAnimationListener(this, action));
		} else {
			listener.onIncidentAction(IncidentDetectedDialogFragment.incidentId, action);
			dismiss();
		}
	}
}

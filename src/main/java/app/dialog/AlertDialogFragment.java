/*
 * Shows a title, a message and one button in a frameless, full-window dialog with entry and exit
 * animations, and reports the outcome to a callback. A newInstance overload puts the title,
 * message, optional button text and request id in the arguments bundle and sets the static
 * callbackRequired, extra and targetFragment fields. onAttach reads those statics to pick the
 * receiver: the target fragment if there is one, otherwise the activity. It is cast to
 * BooleanSettingListener when there is no extra and to ValueChangeListener when there is one.
 * Because the statics are shared, onAttach sees whatever the most recent newInstance call stored.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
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
 * Use the newInstance factory methods to create an instance of this fragment.
 * When a callback is required, the activity or target fragment must implement
 * {@link BooleanSettingListener}, or {@link ValueChangeListener} when an extra is given.
 */
public class AlertDialogFragment extends DialogFragment {

	private WTextView titleView;
	private WTextView messageView;
	/**
	 * These four fields are static, so each newInstance call overwrites them for every instance.
	 * Each instance reads its request id from the arguments bundle and keeps its own extra.
	 */
	private static String requestId;
	private WTextView okButton;
	/**
	 * Set by onAttach or setListener; it receives the result through onSettingChanged whenever
	 * extraListener is null.
	 */
	BooleanSettingListener listener;
	/**
	 * Set by onAttach only when an extra was given; when non-null, dismissWithResult reports
	 * through it instead of listener, passing dialogExtra along.
	 */
	ValueChangeListener extraListener;
	/**
	 * -1 keeps the layout's own gravity for the message; any other value from setGravity is
	 * applied in onCreateView, so it must be set before the view is created.
	 */
	private int gravity = -1;
	private static boolean callbackRequired;
	private static Object extra;
	/**
	 * The initializer copies the static extra when the object is constructed, but every
	 * newInstance overload then overwrites it, with null or with the extra it was given.
	 */
	private Object dialogExtra = extra;
	/**
	 * A null value makes onAttach cast the hosting activity instead of a fragment.
	 */
	private static Fragment targetFragment;

	/**
	 * Use this factory method to create a new instance of this fragment, using the provided parameters.
	 *
	 * @return A new instance of fragment {@code AlertDialogFragment}.
	 */
	public static AlertDialogFragment newInstance(String requestId, String title, String message,
	                                              boolean callbackRequired) {
		// With no button text stored, the layout's own label stays. Clearing the target and extra
		// makes onAttach cast the activity to BooleanSettingListener.
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog-title", title);
		args.putString("dialog-message", message);
		AlertDialogFragment.callbackRequired = callbackRequired;
		targetFragment = null;
		extra = null;
		fragment.dialogExtra = null;
		AlertDialogFragment.requestId = requestId;
		args.putString("dialog-request-id", requestId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Same as the first overload, plus button text stored under dialog-btn for onCreateView to
	 * apply.
	 */
	public static AlertDialogFragment newInstance(String requestId, String title, String message, String btnText,
	                                              boolean callbackRequired) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog-title", title);
		args.putString("dialog-message", message);
		args.putString("dialog-btn", btnText);
		AlertDialogFragment.callbackRequired = callbackRequired;
		targetFragment = null;
		extra = null;
		fragment.dialogExtra = null;
		args.putString("dialog-request-id", requestId);
		AlertDialogFragment.requestId = requestId;
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only overload that sets a target and extra. A non-null extra leads onAttach to
	 * ValueChangeListener, and a null target makes it cast the activity.
	 */
	public static AlertDialogFragment newInstance(String requestId, String title, String message, String btnText,
	                                              boolean callbackRequired, Object extra, Fragment target) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putString("dialog-title", title);
		args.putString("dialog-message", message);
		args.putString("dialog-btn", btnText);
		AlertDialogFragment.callbackRequired = callbackRequired;
		AlertDialogFragment.requestId = requestId;
		args.putString("dialog-request-id", requestId);
		AlertDialogFragment.targetFragment = target;
		AlertDialogFragment.extra = extra;
		fragment.dialogExtra = extra;
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Skipped when no callback is required or setListener already supplied one. A host with
		// the wrong interface fails the cast, which is rethrown with the activity's text in the
		// message.
		try {
			if (callbackRequired && listener == null) {

				if (targetFragment == null) {
					if (dialogExtra == null)
						listener = (BooleanSettingListener) activity;
					else
						extraListener = (ValueChangeListener) activity;
				} else {
					if (dialogExtra == null)
						listener = (BooleanSettingListener) targetFragment;
					else
						extraListener = (ValueChangeListener) targetFragment;

				}
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IAlertDialogListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The absence of a frame and title, together with the transparent window background set in
		// onCreateView, leaves the inflated layout to supply the dialog's whole look.
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Always remove system background
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Inflate the layout for this fragment
		View view = inflater.inflate(ResLayout.wdialog_alert, container);

		// Title
		titleView = (WTextView) view.findViewById(ResId.wdialogalert_title);
		titleView.setText(getArguments().getString("dialog-title"));

		// Message
		messageView = (WTextView) view.findViewById(ResId.wdialogalert_messge);
		messageView.setText(getArguments().getString("dialog-message"));
		if (gravity != -1)
			messageView.setGravity(gravity);

		// Ok button
		okButton = (WTextView) view.findViewById(ResId.wdialogalert_ok);
		// Text is applied only if the overload stored it under dialog-btn.
		if (getArguments().containsKey("dialog-btn"))
			okButton.setText(getArguments().getString("dialog-btn"));
		okButton.setOnClickListener(new DismissOnClickListener2(this));

		View btnClose = view.findViewById(ResId.wdialogalert_btn_close);
		// The close view may be absent from the layout, so it is wired only when found.
		if (btnClose != null)
			btnClose.setOnClickListener(new DismissOnTapListener(this));

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Animation
		View layoutFaded = getView().findViewById(ResId.wdialogalert_faded_layout);
		View layoutBox = getView().findViewById(ResId.wdialogalert_box_layout);
		// A tag on the faded layout turns animation off: neither entry animation runs, and
		// animateDismiss then closes the dialog at once.
		if (layoutFaded.getTag() == null) {
			// Views set to GONE are not animated.
			if (layoutFaded.getVisibility() != View.GONE) {
				layoutFaded.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_in));
			}
			if (layoutBox.getVisibility() != View.GONE) {
				layoutBox.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_in));
			}
		}
	}

	/**
	 * With animations on, nothing is reported or dismissed here; DismissAnimationListener is
	 * attached to the box animation with this fragment. With the tag set, any registered listener
	 * gets the result first, then the dialog closes.
	 */
	final void animateDismiss() {
		View layoutFaded = getView().findViewById(ResId.wdialogalert_faded_layout);
		View layoutBox = getView().findViewById(ResId.wdialogalert_box_layout);
		if (layoutFaded.getTag() == null) {
			Animation fAnim = AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_out);
			Animation bAnim = AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_out);
			layoutFaded.startAnimation(fAnim);
			layoutBox.startAnimation(bAnim);
			bAnim.setAnimationListener(new DismissAnimationListener(this));
		} else {
			if (listener != null || extraListener != null)
				dismissWithResult(true);
			dismiss();
		}
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	/**
	 * Reports the request id from this instance's arguments. extraListener gets result and
	 * dialogExtra; otherwise listener gets true. At least one of the two must be non-null.
	 */
	final void dismissWithResult(boolean result) {
		if (extraListener == null)
			listener.onSettingChanged(getArguments().getString("dialog-request-id"), true);
		else
			extraListener.onValueChanged(getArguments().getString("dialog-request-id"), result, dialogExtra);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (listener != null)
			dismissWithResult(true);
	}

	/**
	 * A listener set before attach makes onAttach skip its own cast.
	 */
	public void setListener(BooleanSettingListener listener) {
		this.listener = listener;
	}
}

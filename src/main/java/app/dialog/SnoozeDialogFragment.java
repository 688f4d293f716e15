/*
 * Frameless snooze dialog where the user picks 0 to 6 whole hours with plus and minus buttons and
 * sees the clock time that many hours from now. The button listeners in this package change
 * snoozeHours and call refreshSnoozeLabels. OK and Cancel both go through dismissWithAnimation;
 * Cancel resets the count to 0 first. Entry and exit animations run only while the faded layout
 * has no tag. The title and parentFragment are static and set by the factories, and onAttach
 * chooses the listener from them.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import app.resources.ResAnim;
import app.resources.ResId;
import app.resources.ResLayout;
import app.resources.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SnoozeDialogFragment extends DialogFragment {

	/**
	 * Milliseconds in one hour (3,600,000); int arithmetic with it stays in range across the 0 to
	 * 6 hour span, which tops out at 21,600,000.
	 */
	public static final int HOUR_MILLIS = 1000*60*60;
	
	/**
	 * Static, so the latest factory call sets the title that every instance reports to onSnooze.
	 */
	static String title = "";
	
	SnoozeListener listener;
	SimpleDateFormat timeFormat;
	private TextView hoursText;
	private TextView timeText;
	/**
	 * Number of hours chosen, kept between 0 and 6 by the increment and decrement listeners.
	 */
	int snoozeHours = 0;

	/**
	 * newInstance clears this, so only newInstanceWithParent routes the callback to a parent.
	 */
	private static Fragment parentFragment = null;
	
	// Gives the button listener classes access to the private label update.
	static void refreshSnoozeLabels(SnoozeDialogFragment dialog, int hours){
		dialog.updateSnoozeLabels(hours);
	}
	
	public static SnoozeDialogFragment newInstance(String title){
		SnoozeDialogFragment.title = title;
		parentFragment = null;
		return new SnoozeDialogFragment();
	}
	
	public static SnoozeDialogFragment newInstanceWithParent(String title, Fragment master){
		SnoozeDialogFragment f = new SnoozeDialogFragment(); 
		SnoozeDialogFragment.title = title;
		parentFragment = master;
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
		// A fixed 24-hour pattern, so the target time reads like "14:30" regardless of the device
		// setting.
		timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure the container activity has implemented the callback interface.
		// If not, it throws an exception.
		try {
			// A parent given to newInstanceWithParent receives the callback; otherwise the
			// activity must implement SnoozeListener.
			if (parentFragment==null){ 
				listener = (SnoozeListener)activity;
			}
			else{
				listener = (SnoozeListener)parentFragment;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IDialogSnoozeListener");
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		getDialog().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
       	View view = inflater.inflate(ResLayout.wdialog_snooze, container);
       	
       	hoursText = (TextView) view.findViewById(ResId.dialog_snooze_hours);
       	timeText = (TextView) view.findViewById(ResId.dialog_snooze_time);
       	
       	// Update with initial content.
       	updateSnoozeLabels(0); 
       	
       	view.findViewById(ResId.dialog_snooze_plus).setOnClickListener(new SnoozeIncrementListener(this));
       	view.findViewById(ResId.dialog_snooze_minus).setOnClickListener(new SnoozeDecrementListener(this));
       	
       	// Empty listeners that absorb taps on these layouts.
       	view.findViewById(ResId.dialog_snooze_faded_layout).setOnClickListener(new SnoozeFadeClickListener(this));
       	view.findViewById(ResId.dialog_snooze_box_layout).setOnClickListener(new SnoozeBoxClickListener(this));
       	
       	view.findViewById(ResId.dialog_snooze_ok).setOnClickListener(new SnoozeOkClickListener(this));
       	view.findViewById(ResId.dialog_snooze_cancel).setOnClickListener(new SnoozeCancelClickListener(this));
             
        return view;
    }
	
	/**
	 * Shows the hour count and the clock time that many hours from now. At 13:20 with 2 hours, 2 *
	 * 3,600,000 ms is added and the label shows 15:20. onCreateView must have set both labels
	 * before this runs.
	 */
	private void updateSnoozeLabels(int hours) {
		hoursText.setText(getString(ResourceIds.dialog_snooze_hours, hours));
		Calendar snoozeCal = Calendar.getInstance();
		snoozeCal.setTimeInMillis(System.currentTimeMillis() + hours*HOUR_MILLIS);
    	timeText.setText(getString(ResourceIds.dialog_snooze_time, timeFormat.format(snoozeCal.getTime())));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// run animation:		
		 final View fadedLayout = getView().findViewById(ResId.dialog_snooze_faded_layout);
	     final View boxLayout = getView().findViewById(ResId.dialog_snooze_box_layout);
	     
    	 // A tag on the faded layout turns off both the entry and the exit animations.
    	 if (fadedLayout.getTag()==null){
	        if (fadedLayout.getVisibility()!=View.GONE){
	        	// start faded layout animation
	        	fadedLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_in));
	        }
	        
	        if (boxLayout.getVisibility()!=View.GONE){
	        	// start dialog box animation
	        	boxLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_in));
	        }
    	 }
	}
	
	/**
	 * With animations on, both exit animations start and the box animation gets an
	 * AnimationEndListener; that branch neither calls onSnooze nor dismisses the dialog itself.
	 * When the tag is set, the callback fires with the current hours and the dialog closes at
	 * once.
	 */
	final void dismissWithAnimation(){
		 final View fadedLayout = getView().findViewById(ResId.dialog_snooze_faded_layout);
	     final View boxLayout = getView().findViewById(ResId.dialog_snooze_box_layout);

        if (fadedLayout.getTag()==null){
	        // start faded layout animation
        	Animation fadeOutAnim = AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_bg_out);
	    	Animation clipOutAnim = AnimationUtils.loadAnimation(getActivity(), ResAnim.dialog_box_out);
	    	
	    	fadedLayout.startAnimation(fadeOutAnim);
	    	// start dialog box animation
	    	boxLayout.startAnimation(clipOutAnim);
	    	
	    	clipOutAnim.setAnimationListener(new AnimationEndListener(this));
	    }
	    else {
	    	listener.onSnooze(title, snoozeHours);
	    	dismiss(); // dismiss immediately.
	    }
	}
}

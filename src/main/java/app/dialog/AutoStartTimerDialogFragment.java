/*
 * Frameless dialog for editing a weekly schedule made of a start time, an end time and seven day
 * toggles. A factory method copies a Settings2 into the argument Bundle, onCreate reads it into
 * fields, and onViewCreated binds click listeners and fills in the labels and day states. The
 * small listener classes in this package read and write the package-private fields. A time picker
 * reports back through onTimeChosen, and editingStart, set by whichever time row was tapped,
 * decides whether the start or the end time changes. dialogKey and parentFragment are static, so
 * the latest factory call sets them for every instance.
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
import android.widget.TextView;

import app.events.Settings2;
import app.resources.ResId;
import app.resources.ResLayout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class AutoStartTimerDialogFragment extends DialogFragment implements TimePickerListener {
	
	// Dialog Key for calling the fragment
	static String dialogKey; 
			
	/**
	 * Static and overwritten by each factory call: newInstance clears it, newInstanceWithParent
	 * sets it, and onAttach reads it to choose the listener.
	 */
	private static Fragment parentFragment = null;
	
	/**
	 * Error codes passed to onValidationError; a single save attempt can report both.
	 */
	public static final int ERROR_NO_DAYS = 1;
	public static final int ERROR_INVALID_RANGE = 2;

	/**
	 * Bundle keys under which the factories store the schedule values and onCreate reads them
	 * back.
	 */
	private static String KEY_DB_ID = "tag_db_id";
	private static String KEY_START_HOUR = "tag_start_hour";
	private static String KEY_START_MIN = "tag_start_min";
	private static String KEY_END_HOUR = "tag_end_hour";
	private static String KEY_END_MIN = "tag_end_min";
	private static String KEY_MONDAY = "tag_monday";
	private static String KEY_TUESDAY = "tag_tuesday";
	private static String KEY_WEDNESDAY = "tag_wednesday";
	private static String KEY_THURSDAY = "tag_thursday";
	private static String KEY_FRIDAY = "tag_friday";
	private static String KEY_SATURDAY = "tag_saturday";
	private static String KEY_SUNDAY = "tag_sunday";
	
	/**
	 * Receiver of validation, save and delete callbacks; onAttach sets it once and keeps it while
	 * it is non-null.
	 */
	AutoStartTimerListener listener;
	DateFormat timeFormat;
	DecimalFormat twoDigitFormat;
	private TextView startText;
	private TextView endText;
	/**
	 * Day states loaded from the arguments. They only seed the day views; later toggles change the
	 * views' selected state, not these fields.
	 */
	private Boolean mondaySelected = false;
	private Boolean tuesdaySelected = false;
	private Boolean wednesdaySelected = false;
	private Boolean thursdaySelected = false;
	private Boolean fridaySelected = false;
	private Boolean saturdaySelected = false;
	private Boolean sundaySelected = false;
	
	/**
	 * These defaults apply only when the fragment has no arguments; with arguments, a missing time
	 * key reads as 0.
	 */
	int startHour = 8;
	int startMinute = 0;
	int endHour = 17;
	int endMinute = 0;
	/**
	 * Row id copied from the schedule's getPriority value and written back on save and delete.
	 */
	int dbId = 0;
	
	View mondayView;
	View tuesdayView;
	View wednesdayView;
	View thursdayView;
	View fridayView;
	View saturdayView;
	View sundayView;
	/**
	 * True while the start time is being edited, which routes setTime to the start fields; false
	 * routes it to the end fields.
	 */
	boolean editingStart;
	
	// Gives the save listener access to the private schedule validation.
	static boolean checkSchedule(AutoStartTimerDialogFragment dialog, Settings2 program){
		return dialog.validateSchedule(program);
	}
	
	/**
	 * Field mapping: start hour from getWidth, start minute from getHeight, end hour from
	 * getMargin, end minute from getPadding. Monday through Sunday come from isEnabled, isVisible,
	 * isLocked, isPinned, isHidden, isSelected and isExpanded, and the id comes from getPriority.
	 * SaveScheduleClickListener writes the values back with the matching setters.
	 */
	public static AutoStartTimerDialogFragment newInstance(String key, Settings2 schedule) {
		
		Bundle args = new Bundle();
		args.putInt(KEY_START_HOUR, schedule.getWidth());
		args.putInt(KEY_START_MIN, schedule.getHeight());
		args.putInt(KEY_END_HOUR, schedule.getMargin());
		args.putInt(KEY_END_MIN, schedule.getPadding());
		args.putBoolean(KEY_MONDAY, schedule.isEnabled()); 
		args.putBoolean(KEY_TUESDAY, schedule.isVisible());
		args.putBoolean(KEY_WEDNESDAY, schedule.isLocked());
		args.putBoolean(KEY_THURSDAY, schedule.isPinned());
		args.putBoolean(KEY_FRIDAY, schedule.isHidden());
		args.putBoolean(KEY_SATURDAY, schedule.isSelected());
		args.putBoolean(KEY_SUNDAY, schedule.isExpanded());
		args.putInt(KEY_DB_ID, schedule.getPriority());
		
		// These static assignments affect any live instance, not only the one created here.
		dialogKey = key;
		parentFragment = null;
		
		AutoStartTimerDialogFragment f = new AutoStartTimerDialogFragment();
		f.setArguments(args);
		
		return f;
	}
	
	/**
	 * Same as newInstance, except that callbacks go to the given fragment, which must implement
	 * AutoStartTimerListener.
	 */
	public static AutoStartTimerDialogFragment newInstanceWithParent(String key, Fragment master, Settings2 schedule) {
		
		Bundle args = new Bundle();
		args.putInt(KEY_START_HOUR, schedule.getWidth());
		args.putInt(KEY_START_MIN, schedule.getHeight());
		args.putInt(KEY_END_HOUR, schedule.getMargin());
		args.putInt(KEY_END_MIN, schedule.getPadding());
		args.putBoolean(KEY_MONDAY, schedule.isEnabled()); 
		args.putBoolean(KEY_TUESDAY, schedule.isVisible());
		args.putBoolean(KEY_WEDNESDAY, schedule.isLocked());
		args.putBoolean(KEY_THURSDAY, schedule.isPinned());
		args.putBoolean(KEY_FRIDAY, schedule.isHidden());
		args.putBoolean(KEY_SATURDAY, schedule.isSelected());
		args.putBoolean(KEY_SUNDAY, schedule.isExpanded());
		args.putInt(KEY_DB_ID, schedule.getPriority());
		
		dialogKey = key;
		parentFragment = master;
		
		AutoStartTimerDialogFragment f = new AutoStartTimerDialogFragment();
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
		twoDigitFormat = new DecimalFormat("00");
		// Uses the device's short time style, so 17:00 shows as "17:00" or "5:00 PM" depending on
		// the 12 or 24-hour setting.
		timeFormat = android.text.format.DateFormat.getTimeFormat(getActivity()); 
		
		Bundle args = getArguments();

		// With no arguments, the 8:00 to 17:00 defaults and the unselected days stay in place.
		if (args!=null){
			dbId = args.getInt(KEY_DB_ID);
			startHour = args.getInt(KEY_START_HOUR, 0);
			startMinute = args.getInt(KEY_START_MIN, 0);
			endHour = args.getInt(KEY_END_HOUR, 0);
			endMinute = args.getInt(KEY_END_MIN, 0);
			mondaySelected = args.getBoolean(KEY_MONDAY);
			tuesdaySelected = args.getBoolean(KEY_TUESDAY);
			wednesdaySelected = args.getBoolean(KEY_WEDNESDAY);
			thursdaySelected = args.getBoolean(KEY_THURSDAY);
			fridaySelected = args.getBoolean(KEY_FRIDAY);
			saturdaySelected = args.getBoolean(KEY_SATURDAY);
			sundaySelected = args.getBoolean(KEY_SUNDAY);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure the container activity has implemented the callback interface.
		// If not, it throws an exception.
		try {
			// The null check keeps a listener that is already set; otherwise a parent fragment
			// given to the factory takes priority over the activity.
			if (listener==null){ 
				if (parentFragment==null){ 
					listener = (AutoStartTimerListener)activity;
				}
				else{
					listener = (AutoStartTimerListener)parentFragment;
				}
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement IWDialogTimer");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
					
		// A transparent window background lets the inflated layout draw its own frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				
       	View view = inflater.inflate(ResLayout.wdialog_autostart_timer, container);
       	
       	startText = (TextView)view.findViewById(ResId.dialog_timer_startime);
       	endText = (TextView)view.findViewById(ResId.dialog_timer_endtime);
       	       				
		// Days views:
		mondayView = view.findViewById(ResId.dialog_timer_monday);
		tuesdayView = view.findViewById(ResId.dialog_timer_tuesday);
		wednesdayView = view.findViewById(ResId.dialog_timer_wednesday);
		thursdayView = view.findViewById(ResId.dialog_timer_thursday);
		fridayView = view.findViewById(ResId.dialog_timer_friday);
		saturdayView = view.findViewById(ResId.dialog_timer_saturday);
		sundayView = view.findViewById(ResId.dialog_timer_sunday);

        return view;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		getDialog().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    super.onViewCreated(view, savedInstanceState);
	    // bindListeners finds views through getView(), which is only available once onCreateView
	    // has returned, so it runs here.
	    bindListeners();
	    // editingStart is flipped around the two setTime calls so the first call fills the start
	    // label and the second the end label; it is left false afterwards.
	    editingStart = true;
	    setTime(startHour, startMinute);
	    editingStart = false;
	    setTime(endHour, endMinute);
	    updateDayViews();
	}
	
	/**
	 * Stores the time, then shows it by setting the hour and minute on a Calendar for today; the
	 * time-only format ignores the date and seconds. For example, 17 and 30 shows as "17:30" or
	 * "5:30 PM". It writes to the labels, so it must run after onCreateView.
	 */
	public void setTime(int hour, int minute){
		if (editingStart) {
			startHour = hour;
			startMinute = minute;
			Calendar schedule = Calendar.getInstance(Locale.getDefault());
			schedule.set(Calendar.HOUR_OF_DAY, startHour);
			schedule.set(Calendar.MINUTE, startMinute);
			startText.setText(timeFormat.format(schedule.getTimeInMillis()));
		}
		else {
			endHour = hour;
			endMinute = minute;
			Calendar schedule = Calendar.getInstance(Locale.getDefault());
			schedule.set(Calendar.HOUR_OF_DAY, endHour);
			schedule.set(Calendar.MINUTE, endMinute);
			endText.setText(timeFormat.format(schedule.getTimeInMillis()));
		}
	}
	
	@Override
	public void onTimeChosen(int hour, int minute) {
		setTime(hour, minute);
	}

	/**
	 * Copies the seven loaded flags onto the views' selected state, which from then on is what the
	 * save listener reads.
	 */
	private void updateDayViews(){
		if (mondaySelected){
			mondayView.setSelected(true);
		} else {
			mondayView.setSelected(false);
		}
		
		if (tuesdaySelected){
			tuesdayView.setSelected(true);
		} else {
			tuesdayView.setSelected(false);
		}
		
		if (wednesdaySelected){
			wednesdayView.setSelected(true);
		} else {
			wednesdayView.setSelected(false);
		}
		
		if (thursdaySelected){
			thursdayView.setSelected(true);
		} else {
			thursdayView.setSelected(false);
		}
		
		if (fridaySelected){
			fridayView.setSelected(true);
		} else {
			fridayView.setSelected(false);
		}
		
		if (saturdaySelected){
			saturdayView.setSelected(true);
		} else {
			saturdayView.setSelected(false);
		}
		
		if (sundaySelected){
			sundayView.setSelected(true);
		} else {
			sundayView.setSelected(false);
		}
	}

	/**
	 * Each day view toggles its own selected state, the two time rows open a picker, save
	 * validates and reports the schedule, and delete reports only the id.
	 */
	private void bindListeners(){
			mondayView.setOnClickListener(new MondayToggleListener(this));
			tuesdayView.setOnClickListener(new TuesdayToggleListener(this));
			wednesdayView.setOnClickListener(new WednesdayToggleListener(this));
			thursdayView.setOnClickListener(new ThursdayToggleListener(this));
			fridayView.setOnClickListener(new FridayToggleListener(this));
			saturdayView.setOnClickListener(new SaturdayToggleListener(this));
			sundayView.setOnClickListener(new SundayToggleListener(this));		
			   	
			getView().findViewById(ResId.dialog_timer_start_layout).setOnClickListener(new StartTimeClickListener(this));
			getView().findViewById(ResId.dialog_timer_end_layout).setOnClickListener(new EndTimeClickListener(this));
			getView().findViewById(ResId.dialog_timer_save).setOnClickListener(new SaveScheduleClickListener(this));
	    	getView().findViewById(ResId.dialog_timer_delete).setOnClickListener(new DeleteScheduleClickListener(this));
	}
	
	/**
	 * Checks the schedule built by the save listener, not the fields. It reports every failing
	 * rule before returning, so one call may raise both error codes.
	 */
	private boolean validateSchedule(Settings2 program){
		boolean valid = true;
		
		// Validate day range:
		if (!program.isEnabled()
			&& !program.isVisible()
			&& !program.isLocked()
			&& !program.isPinned()
			&& !program.isHidden()
			&& !program.isSelected()
			&& !program.isExpanded()) {
			
			valid = false;
			listener.onValidationError(dialogKey, ERROR_NO_DAYS);
		}
		
		// Validate time range: 
		int startTime = Integer.parseInt("" + twoDigitFormat.format(program.getWidth()) + twoDigitFormat.format(program.getHeight()));
		int endTime = Integer.parseInt("" + twoDigitFormat.format(program.getMargin()) + twoDigitFormat.format(program.getPadding()));
		
		// An end that is equal or earlier is rejected, for example 17:00 to 17:00 (1700 <= 1700).
		// Ranges that cross midnight are rejected as well, for example 22:00 to 06:00 (600 <=
		// 2200).
		if (endTime<=startTime) {
			valid = false; // End schedule cannot be before or same as start schedule
			listener.onValidationError(dialogKey, ERROR_INVALID_RANGE);
		}

		return valid;
	}
	  }

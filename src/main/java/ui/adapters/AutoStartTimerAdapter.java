/*
 * Binds a list of Settings2 entries to rows showing an id, a start and end time, and the days of
 * the week each entry covers. getView reuses rows through a TimerHolder kept as the view's tag and
 * formats the times with the device's time format. bindDays then shows either a summary text or
 * seven day views. replaceTimers empties and refills the constructor's list in place, then
 * notifies the adapter.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.events.Settings2;
import app.resources.ResId;
import app.resources.ResLayout;
import app.resources.ResourceIds;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AutoStartTimerAdapter extends ArrayAdapter<Settings2> {

	List<Settings2> timers;
	DecimalFormat twoDigitFormat;
	DateFormat timeFormat;
	private LayoutInflater inflater;

	public AutoStartTimerAdapter(Context context, int textViewResourceId, List<Settings2> objects) {
		super(context, textViewResourceId, objects);
		timers = objects;
		twoDigitFormat = new DecimalFormat("00");
		// Follows the device's 12- or 24-hour setting.
		timeFormat = android.text.format.DateFormat.getTimeFormat(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The list passed to the constructor is changed in place. If newTimers is that same list,
	 * clear empties it first and the adapter ends up with no rows.
	 */
	public void replaceTimers(List<Settings2> newTimers) {
		timers.clear();
		for (Settings2 timer : newTimers) {
			timers.add(timer);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int pos, View view, ViewGroup viewGroup) {

		TimerHolder holder;
		Settings2 timer = timers.get(pos);

		// A new row gets its holder built here; a recycled row reuses the holder that an earlier
		// call stored in its tag.
		if (view == null) {
			view = inflater.inflate(ResLayout.witem_autostart_timer, viewGroup, false);
			holder = new TimerHolder();

			holder.dbId = (TextView) view.findViewById(ResId.item_timer_dbid);
			holder.start = (TextView) view.findViewById(ResId.item_timer_start);
			holder.end = (TextView) view.findViewById(ResId.item_timer_end);

			holder.monday = (TextView) view.findViewById(ResId.item_timer_monday);
			holder.tuesday = (TextView) view.findViewById(ResId.item_timer_tuesday);
			holder.wednesday = (TextView) view.findViewById(ResId.item_timer_wednesday);
			holder.thursday = (TextView) view.findViewById(ResId.item_timer_thursday);
			holder.friday = (TextView) view.findViewById(ResId.item_timer_friday);
			holder.saturday = (TextView) view.findViewById(ResId.item_timer_saturday);
			holder.sunday = (TextView) view.findViewById(ResId.item_timer_sunday);

			holder.summize = view.findViewById(ResId.item_timer_summize);
			holder.days = view.findViewById(ResId.item_timer_days);
			holder.daysSummary = (TextView) view.findViewById(ResId.item_timer_days_summary);

		} else {
			holder = (TimerHolder) view.getTag();
		}

		holder.dbId.setText(String.valueOf(timer.getPriority()));

		// Only the hour and minute of the current time are replaced; the time format shows nothing
		// else. Example: getWidth() 7 and getHeight() 5 show as 07:05 or 7:05 AM, depending on the
		// device format.
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		cal.set(Calendar.HOUR_OF_DAY, timer.getWidth());
		cal.set(Calendar.MINUTE, timer.getHeight());
		holder.start.setText(timeFormat.format(cal.getTimeInMillis()));

		// The same calendar is reused for the end time, with getMargin() as the hour and
		// getPadding() as the minute.
		cal.set(Calendar.HOUR_OF_DAY, timer.getMargin());
		cal.set(Calendar.MINUTE, timer.getPadding());
		holder.end.setText(timeFormat.format(cal.getTimeInMillis()));

		bindDays(timer, holder);

		// Setting the tag on every call keeps the holder available for the recycled-row path.
		view.setTag(holder);
		return view;
	}

	/**
	 * Each day maps to one flag: Monday isEnabled, Tuesday isVisible, Wednesday isLocked, Thursday
	 * isPinned, Friday isHidden, Saturday isSelected and Sunday isExpanded. Exactly Monday to
	 * Friday set shows the weekdays summary, and exactly Saturday and Sunday shows the weekend
	 * summary. Any other mix shows every day view with its selected state.
	 */
	private void bindDays(Settings2 timer, TimerHolder holder) {
		// if usual week
		if (!timer.isSelected() && !timer.isExpanded() && timer.isEnabled() && timer.isVisible() && timer.isLocked()
				&& timer.isPinned() && timer.isHidden()) {
			holder.days.setVisibility(View.GONE);
			holder.summize.setVisibility(View.VISIBLE);
			holder.daysSummary.setText(getContext().getResources().getString(ResourceIds.autostart_timer_weekdays));
		}

		// if week end
		else if (timer.isSelected() && timer.isExpanded() && !timer.isEnabled() && !timer.isVisible()
				&& !timer.isLocked() && !timer.isPinned() && !timer.isHidden()) {
			holder.days.setVisibility(View.GONE);
			holder.summize.setVisibility(View.VISIBLE);
			holder.daysSummary.setText(getContext().getResources().getString(ResourceIds.autostart_timer_weekend));
		}

		// else show all days of week
		else {
			// Each day's selected state is set both ways because a recycled row may still show
			// another timer's days.
			holder.days.setVisibility(View.VISIBLE);
			holder.summize.setVisibility(View.GONE);

			if (timer.isEnabled())
				holder.monday.setSelected(true);
			else
				holder.monday.setSelected(false);

			if (timer.isVisible())
				holder.tuesday.setSelected(true);
			else
				holder.tuesday.setSelected(false);

			if (timer.isLocked())
				holder.wednesday.setSelected(true);
			else
				holder.wednesday.setSelected(false);

			if (timer.isPinned())
				holder.thursday.setSelected(true);
			else
				holder.thursday.setSelected(false);

			if (timer.isHidden())
				holder.friday.setSelected(true);
			else
				holder.friday.setSelected(false);

			if (timer.isSelected())
				holder.saturday.setSelected(true);
			else
				holder.saturday.setSelected(false);

			if (timer.isExpanded())
				holder.sunday.setSelected(true);
			else
				holder.sunday.setSelected(false);
		}
	}
}

package ui.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * Views of one autostart timer row, kept as the row's tag.
 */
class TimerHolder {
	TextView dbId, start, end;
	TextView monday, tuesday, wednesday, thursday, friday, saturday, sunday;
	TextView daysSummary;
	View summize, days;
}

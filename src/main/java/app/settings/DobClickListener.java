/*
 * Reopens the date-of-birth picker when the field is tapped while it already has focus. The picker
 * is seeded with the fragment's current calendar date and reports back to RegisterFragment.
 */
package app.settings;

import android.view.View;

import app.dialog.DatePickerDialogFragment;

import java.util.Calendar;

class DobClickListener implements View.OnClickListener{

    final RegisterFragment fragment;

    DobClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Without focus the picker comes from DobFocusListener instead, which is also what sets
        // this flag.
        if (fragment.dobFocused) {
            int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);
            int month = fragment.calendar.get(Calendar.MONTH);
            DatePickerDialogFragment.newInstance(fragment.calendar.get(Calendar.YEAR), month, day, fragment).show(fragment.getChildFragmentManager(), "datePicker");
        }
    }
}

/*
 * Opens the date picker as soon as the date-of-birth field gains focus and mirrors that focus into
 * RegisterFragment.dobFocused, which DobClickListener reads to decide whether a later tap reopens
 * the picker.
 */
package app.settings;

import android.view.View;

import app.dialog.DatePickerDialogFragment;

import java.util.Calendar;

class DobFocusListener implements View.OnFocusChangeListener{

    final RegisterFragment fragment;

    DobFocusListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);
            int month = fragment.calendar.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, and the chosen date returns through
            // RegisterFragment.onDateChosen.
            DatePickerDialogFragment.newInstance(fragment.calendar.get(Calendar.YEAR), month, day, fragment).show(fragment.getChildFragmentManager(), "datePicker");
            fragment.dobFocused = true;
        } else {
            fragment.dobFocused = false;
        }
    }
}

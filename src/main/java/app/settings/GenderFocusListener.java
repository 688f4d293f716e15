/*
 * Shows the gender dialog when the gender field gains focus and mirrors the focus state into
 * genderFocused for GenderClickListener. The dialog targets RegisterFragment, so the choice
 * returns through onGenderSelected.
 */
package app.settings;

import android.view.View;

import com.talvaria.android.raa.widgets.GenderDialogFragment;

class GenderFocusListener implements View.OnFocusChangeListener{

    final RegisterFragment fragment;

    GenderFocusListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            GenderDialogFragment.withTarget(fragment).show(fragment.getChildFragmentManager(), "DialogGender");
            fragment.genderFocused = true;
        } else {
            fragment.genderFocused = false;
        }
    }
}

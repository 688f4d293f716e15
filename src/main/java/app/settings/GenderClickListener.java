/*
 * Reopens the gender dialog on a tap only while the gender field already has focus;
 * GenderFocusListener opens it on gaining focus and keeps genderFocused current.
 */
package app.settings;

import android.view.View;

import com.talvaria.android.raa.widgets.GenderDialogFragment;

class GenderClickListener implements View.OnClickListener{

    final RegisterFragment fragment;

    GenderClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.genderFocused) {
            GenderDialogFragment.withTarget(fragment).show(fragment.getChildFragmentManager(), "DialogGender");
        }
    }
}

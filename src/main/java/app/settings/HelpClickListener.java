/*
 * Opens ActivityHelp, with no extras, when the registration screen's check-text view is tapped;
 * the listener is bound in RegisterFragment.bindListeners.
 */
package app.settings;

import android.content.Intent;
import android.view.View;

import com.talvaria.android.raa.activities.ActivityHelp;

class HelpClickListener implements View.OnClickListener{

    final RegisterFragment fragment;

    HelpClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ActivityHelp.class);
        fragment.startActivity(intent);
    }
}

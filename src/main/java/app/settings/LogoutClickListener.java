/*
 * Opens the logout confirmation dialog on click, taking its text from the owning SettingsFragment
 * and passing that fragment as the result listener, so the user's answer arrives in
 * SettingsFragment.onResult.
 */
package app.settings;

import android.view.View;

import com.talvaria.android.app.R;
import app.dialog.ConfirmDialogFragment;

class LogoutClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    LogoutClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {

        // The tag must stay equal to LOGOUT_DIALOG_TAG in SettingsFragment, because onResult picks
        // the logout branch by comparing tags.
        ConfirmDialogFragment.newInstance("tag_confirmdialog_logout",
                        settingsFragment.getString(R.string.dialogconfirm_userlogout_title),
                        settingsFragment.getString(R.string.dialogconfirm_userlogout_message),
                        settingsFragment.getString(R.string.dialogconfirm_userlogout_positive),
                        settingsFragment.getString(R.string.dialogconfirm_userlogout_negative), settingsFragment)
                .show(settingsFragment.getChildFragmentManager(), "tag_confirmdialog_logout");
    }
}

/*
 * Forwards a tap on the registration submit button to RegisterFragment.submit, which either shows
 * the errors or registers the user.
 */
package app.settings;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{

    final RegisterFragment fragment;

    SubmitClickListener(RegisterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}

/*
 * Login screen that hands its input to the host activity, which onAttach casts to
 * RegisterCallbacks. Both buttons share one onClick, which reads the trimmed name field and
 * branches on the clicked view. The forgot-password button checks the field; any other view builds
 * a VehicleQuote and calls logInUser.
 */
package app.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.dialog.AlertDialogFragment;

import com.talvaria.android.app.R;
import com.talvaria.android.app.RegisterCallbacks;
import com.talvaria.android.vanguard.dataobjects.VehicleQuote;
import com.talvaria.android.wunelliutilities.StringUtils;

/**
 * Login form. Submit passes the login (user name in occupation, or e-mail in fuel type) and the
 * password (trim) to the host; "forgot password" sends the entered name or e-mail.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {

    RegisterCallbacks callback;
    EditText usernameInput;
    EditText passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logon, container, false);
        usernameInput = (EditText) view.findViewById(R.id.fragment_logon_input_username);
        passwordInput = (EditText) view.findViewById(R.id.fragment_logon_input_password);
        view.findViewById(R.id.fragment_logon_submit).setOnClickListener(this);
        view.findViewById(R.id.fragment_logon_forgot_pwd).setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException if the host activity does not implement
        // RegisterCallbacks.
        callback = (RegisterCallbacks) activity;
    }

    @Override
    public void onClick(View v) {
        String login = usernameInput.getText().toString().trim();
        if (v.getId() == R.id.fragment_logon_forgot_pwd) {
            // An empty field shows an error alert in the child fragment manager instead of calling
            // the host.
            if (StringUtils.isNullOrEmpty(login)) {
                AlertDialogFragment.newInstance(null,
                        getString(R.string.fragment_logon_forgot_pwd_title),
                        getString(R.string.fragment_logon_forgot_pwd_error_msg),
                        false).show(getChildFragmentManager(), null);
            } else {
                callback.submitCredentials(login);
            }
            return;
        }
        VehicleQuote user = new VehicleQuote();
        if (Patterns.EMAIL_ADDRESS.matcher(login).matches()) {
            user.setFuelType(login);
        } else {
            user.setOccupation(login);
        }
        // Unlike the login, the password is passed untrimmed, so surrounding spaces are kept.
        user.setTrim(passwordInput.getText().toString());
        callback.logInUser(user);
    }
}

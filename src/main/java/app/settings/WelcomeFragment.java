/*
 * Inflates the welcome layout and routes both button taps through one onClick to the host
 * activity, which onAttach casts to RegisterCallbacks.
 */
package app.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvaria.android.app.R;
import com.talvaria.android.app.RegisterCallbacks;

/**
 * First screen of the welcome flow: login or register, handed to the host.
 */
public class WelcomeFragment extends Fragment implements View.OnClickListener {

    RegisterCallbacks callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        view.findViewById(R.id.fragment_welcome_login).setOnClickListener(this);
        view.findViewById(R.id.fragment_welcome_register).setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement RegisterCallbacks.
        callback = (RegisterCallbacks) activity;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the login button, including the register button, leads to
        // registration.
        if (v.getId() == R.id.fragment_welcome_login) {
            callback.showLogin();
        } else {
            callback.showRegistration();
        }
    }
}

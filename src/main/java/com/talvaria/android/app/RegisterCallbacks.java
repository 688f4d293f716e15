package com.talvaria.android.app;

import com.talvaria.android.vanguard.dataobjects.VehicleQuote;

/**
 * Implemented by the activity that hosts the welcome, login and registration fragments.
 */
public interface RegisterCallbacks {
    void registerUser(VehicleQuote user);

    void logInUser(VehicleQuote user);

    void submitCredentials(String credentials);

    void showLogin();

    void showRegistration();
}

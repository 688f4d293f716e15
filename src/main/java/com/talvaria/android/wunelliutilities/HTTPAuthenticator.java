/*
 * Parcelable holder of a user name and password: writeToParcel writes the two strings, and the
 * Parcel constructor reads them back in the same order.
 */
package com.talvaria.android.wunelliutilities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * User name and password sent as HTTP Basic authorization.
 */
public class HTTPAuthenticator implements Parcelable {

    public static final Parcelable.Creator CREATOR = new HttpAuthenticatorCreator();

    private String username;
    private String password;

    public HTTPAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * Reads must follow writeToParcel's order, username then password; swapping either side swaps
     * the two values.
     */
    protected HTTPAuthenticator(Parcel in) {
        username = in.readString();
        password = in.readString();
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
    }
}

/*
 * Parcelable creator that rebuilds HTTPAuthenticator objects through its Parcel constructor and
 * allocates typed arrays. The raw-typed createFromParcel and newArray delegate to the typed
 * methods.
 */
package com.talvaria.android.wunelliutilities;

import android.os.Parcel;
import android.os.Parcelable;

final class HttpAuthenticatorCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) { return createAuthenticatorFromParcel(source); }

    @Override
    public Object[] newArray(int size) { return newAuthenticatorArray(size); }

    public HTTPAuthenticator createAuthenticatorFromParcel(Parcel in) { return new HTTPAuthenticator(in); }

    public HTTPAuthenticator[] newAuthenticatorArray(int size) { return new HTTPAuthenticator[size]; }
}

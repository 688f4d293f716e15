/*
 * Receives the VehicleQuote that UserLoader builds from the active-user row; it is never null.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.VehicleQuote;

public interface UserLoadListener {

    void onUserLoaded(VehicleQuote quote);
}

/*
 * Receives the assembled journey once every part requested from JourneyLoader.load has arrived.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.JourneyDataObject;

public interface JourneyListener {
    public void onJourneyLoaded(JourneyDataObject result);
}

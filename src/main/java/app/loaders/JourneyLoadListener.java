/*
 * Receives the four journey lists once every JourneyLoader2 query delivers.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.JourneyCollections;

public interface JourneyLoadListener {

    void onJourneysLoaded(JourneyCollections journeys);
}

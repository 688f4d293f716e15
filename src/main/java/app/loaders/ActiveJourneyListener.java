/*
 * Receives the newest active trip for the current user, or null when none exists.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.TripSummary;

public interface ActiveJourneyListener
{
    public void onActiveJourneyLoaded(TripSummary trip);
}

/*
 * Holds four list references in final fields that only the constructor sets. The getters return
 * those same lists, with no copy and no null check. A caller that clears and refills a list
 * through a getter therefore changes what every other holder of this object sees. The fields are
 * final, so a list can be refilled but never swapped for another.
 */
package com.talvaria.android.vanguard.dataobjects;

import java.util.ArrayList;

/**
 * The four journey lists that JourneyLoader2 fills; callers clear and refill them in place.
 */
public class JourneyCollections {
    private final ArrayList<JourneyDataObject> upcomingJourneys;
    private final ArrayList<JourneyDataObject> completedJourneys;
    private final ArrayList<JourneyDataObject> cancelledJourneys;
    private final ArrayList<JourneyDataObject> savedJourneys;

    /**
     * Each argument is kept as given, so a list passed in twice ends up shared by two categories.
     */
    public JourneyCollections(ArrayList<JourneyDataObject> upcomingJourneys, ArrayList<JourneyDataObject> completedJourneys,
                              ArrayList<JourneyDataObject> cancelledJourneys, ArrayList<JourneyDataObject> savedJourneys) {
        this.upcomingJourneys = upcomingJourneys;
        this.completedJourneys = completedJourneys;
        this.cancelledJourneys = cancelledJourneys;
        this.savedJourneys = savedJourneys;
    }

    public ArrayList<JourneyDataObject> getUpcomingJourneys() {
        return upcomingJourneys;
    }

    public ArrayList<JourneyDataObject> getCompletedJourneys() {
        return completedJourneys;
    }

    public ArrayList<JourneyDataObject> getCancelledJourneys() {
        return cancelledJourneys;
    }

    public ArrayList<JourneyDataObject> getSavedJourneys() {
        return savedJourneys;
    }
}

/*
 * Receives the list of badges built from every badge row on each delivery.
 */
package app.loaders;

import com.talvaria.android.vanguard.dataobjects.BadgeDataObject;

import java.util.ArrayList;

public interface BadgeListener {

    public void onBadgesLoaded(ArrayList<BadgeDataObject> result);
}

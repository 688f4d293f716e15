/*
 * Template for building map marker options. Subclasses supply one builder per marker kind, and
 * callers go through createMarker, which picks the builder from the MarkerKind. Start and
 * destination markers accept any RoutePoint, but speed and braking markers need a SpeedPoint.
 */
package com.talvaria.android.wunelliui.maps;

import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;

public abstract class MarkerFactory {

    protected abstract MarkerOptions createStartMarker(Context context, RoutePoint location);
    protected abstract MarkerOptions createDestinationMarker(Context context, RoutePoint location);
    protected abstract MarkerOptions createSpeedMarker(Context context, SpeedPoint location);
    protected abstract MarkerOptions createBrakingMarker(Context context, SpeedPoint location);

    public MarkerOptions createMarker(Context context, MarkerKind type, RoutePoint location) {
        if (location == null) {
            return null;
        }

        switch (type) {
            case START:
                return createStartMarker(context, location);
            case DESTINATION:
                return createDestinationMarker(context, location);
            case SPEED:
                // A SPEED or BRAKING request for a plain RoutePoint falls out of the switch and
                // returns null, as does a null location, so callers must handle null.
                if (location instanceof SpeedPoint) {
                    return createSpeedMarker(context, (SpeedPoint) location);
                }
                break;
            case BRAKING:
                if (location instanceof SpeedPoint) {
                    return createBrakingMarker(context, (SpeedPoint) location);
                }
                break;
        }

        return null;
    }
}

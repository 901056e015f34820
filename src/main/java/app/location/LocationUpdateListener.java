package app.location;

import android.location.Location;

/**
 * Receives each new fix together with the previous one, so implementations can compare them
 * without keeping their own state.
 */
public interface LocationUpdateListener {

    /**
     * Called when a new location is available
     * @param oldLocation The last known location; can be null if
     *                    there was no previous location
     * @param oldLocationTime Time of the last known location
     * @param newLocation The newly available location
     * @param newLocationTime Time of the new location
     */
    void onLocationUpdated(
        Location oldLocation, long oldLocationTime,
        Location newLocation, long newLocationTime
    );

}

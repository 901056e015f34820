package app.location;

import android.content.Context;
import android.location.Location;

/**
 * An implementation of location tracker which provides
 * support for gps and network positioning both. Call the
 * {@link #stop()} method to release this location tracker before
 * disposing of this object.
 */
public class DualLocationTracker implements LocationUpdateListener {

    public ProviderLocator networkTracker, gpsTracker;
    public Location lastLocation;
    public long lastLocationTime;
    public LocationUpdateListener listener;
    public boolean started;

    /**
     * Both locators are only created here. Nothing is registered until ProviderLocator.start is
     * called on each of them.
     */
    public DualLocationTracker(Context context)
    {
        gpsTracker = new ProviderLocator(
                context, ProviderLocator.Provider.GPS);
        networkTracker = new ProviderLocator(
                context, ProviderLocator.Provider.NETWORK);
    }

    /**
     * Does nothing unless started is true. Each locator that is listening is unregistered and
     * loses its listener before this tracker drops its own.
     */
    public void stop()
    {
        if(started){
            if(gpsTracker.listening) {
                gpsTracker.locationManager.removeUpdates(gpsTracker);
                gpsTracker.listening = false;
                gpsTracker.listener = null;
            }
            if(networkTracker.listening) {
                networkTracker.locationManager.removeUpdates(networkTracker);
                networkTracker.listening = false;
                networkTracker.listener = null;
            }
            started = false;
            listener = null;
        }
    }

    @Override
    public void onLocationUpdated(
            Location oldLocation, long oldLocationTime,
            Location newLocation, long newLocationTime) {
        boolean update = true;
        if(lastLocation != null) {
            // A fix is dropped only when all three hold: its provider differs from the last
            // accepted one, it is not gps, and it came within 1000 ms. E.g. gps at 5000 then
            // network at 5800 is dropped, but network at 6100 is kept.
            update = (!lastLocation.getProvider() // If two locations have diff providers
                    .equals(newLocation.getProvider())
                    && !newLocation.getProvider().equals("gps") // If the new location is not from gps
                    && newLocationTime - lastLocationTime <= 1000 // If the time diff is at most 1 second
                    ) == false;
        }

        if(update){
            if (listener != null){
                listener.onLocationUpdated(lastLocation,
                        lastLocationTime, newLocation, newLocationTime);
            }
            // This advances only for accepted fixes, so the 1 s window counts from the last
            // forwarded fix. The listener above still receives the pair before it.
            lastLocation = newLocation;
            lastLocationTime = newLocationTime;
        }

    }

}

package app.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import app.format.DateUtils2;
import androidx.core.content.ContextCompat;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Wraps a single Android location provider and reports each fix together with the fix before it.
 */
public class ProviderLocator implements LocationListener {

    /**
     * Minimum gap between two location updates in milli seconds
     * Default: 1 minute
     */
    public static long MIN_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Based on it's value determines which type of location provider to use
     */
    public enum Provider {
        NETWORK,
        GPS
    }


    /**
     * Regardless of the provider, all locators needs a context, an
     * android location manager and a listener to send out location updates
     */
    public Context context;
    public LocationManager locationManager;
    public LocationUpdateListener listener;

    /**
     * Which type of provider to use
     */
    public String provider;

    /**
     * To keep track of the previous location information, so that it can be
     * passed to the location update listener
     */
    public Location lastLocation;
    public long lastLocationTime;


    /**
     * This flag will be set when the it registers this class
     * to broadcast and listen for location updated.
     * It will help prevent registering for location broadcasts
     * multiple times
     */
    public boolean listening;



    public ProviderLocator(Context context, Provider provider)
    {
        this.context = context;
        locationManager = (LocationManager)context.getSystemService(
                Context.LOCATION_SERVICE);
        // Any value other than NETWORK, including null, selects the GPS provider.
        if(provider == Provider.NETWORK)
            this.provider = LocationManager.NETWORK_PROVIDER;
        else this.provider = LocationManager.GPS_PROVIDER;
    }




    /**
     * Start listening
     */
    public void start(LocationUpdateListener listener)
    {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Registration happens at most once while listening is true. Later calls only replace the
        // listener.
        if(!listening) {
            // Updates are requested only if fine or coarse location permission is granted.
            // Otherwise nothing is registered, and a later call tries again.
            if(
                    (
                        (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)
                    ) &&
                    (
                        (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED) ||
                        (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)
                    )
            ) {
                listening = true;
                try { // Listen by default
                    // Delivers at most one update per MIN_UPDATE_INTERVAL_MS, and only after a
                    // move of at least 1 metre.
                    locationManager.requestLocationUpdates(
                            provider, MIN_UPDATE_INTERVAL_MS, 1f, this);
                }
                catch(Exception ex) { ex.printStackTrace();
                    // Listen through a private broadcast intent
                    Intent intent = new Intent(context, ProviderLocator.class);
                    // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
                    // PendingIntent for this component and replace its extras.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(
                            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    locationManager.requestLocationUpdates(
                            provider, MIN_UPDATE_INTERVAL_MS, 1f, pendingIntent);
                }
                // Cleared so that the first fix after registering is reported with a null previous
                // location and time 0.
                lastLocation = null;
                lastLocationTime = 0;
            }
        }
        // The listener is replaced on every call, even when already listening.
        this.listener = listener;
    }



    @Override
    public void onLocationChanged(Location location) {
        // The time is taken when the fix arrives, using DateUtils2.now2, not from the fix itself.
        long now = DateUtils2.INSTANCE.now2();
        if(listener != null){
            listener.onLocationUpdated(lastLocation,
                    lastLocationTime, location, now);
        }
        lastLocation = location;
        lastLocationTime = now;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        // Nothing
    }

    @Override
    public void onProviderDisabled(String s) {
        // Nothing
    }

    @Override
    public void onProviderEnabled(String s) {
        // Nothing
    }


}

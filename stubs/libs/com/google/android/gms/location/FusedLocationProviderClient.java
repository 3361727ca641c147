// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderClient
// (Google Play services is not available here). The last location comes from the platform
// LocationManager instead of the fused provider.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {

    private static final String TAG = "FusedLocation(stand-in)";
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER,
            LocationManager.PASSIVE_PROVIDER
    };

    private final Context context;

    FusedLocationProviderClient(Activity activity) {
        this.context = activity;
    }

    /**
     * A task holding LocationManager's last known location from the GPS provider, else the
     * network provider, else the passive provider; null when none is known (or location access is
     * refused).
     */
    public Task<Location> getLastLocation() {
        return new Task<Location>(findLastKnownLocation());
    }

    private Location findLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Log.d(TAG, "no last location from " + provider + ": " + e);
            }
        }
        return null;
    }
}

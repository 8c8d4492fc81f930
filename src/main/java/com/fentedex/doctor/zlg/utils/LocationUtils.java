/*
 * One shared instance wraps the system LocationManager, taken from the application context rather
 * than the caller's. showLocation picks a provider, takes its last fix and registers a listener
 * that overwrites the stored location with each update; removeLocationUpdatesListener stops those
 * updates.
 */
package com.fentedex.doctor.zlg.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device's last known location, kept fresh by a listener until it is removed.
 */
public class LocationUtils {
    @SuppressLint("StaticFieldLeak")
    private static LocationUtils instance;
    private final LocationManager locationManager;
    private Location location;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            location = l;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            // The context is used only on the first call; later calls return the same instance
            // whatever context they pass.
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /** The last known location of the network or GPS provider, or null; callers hold the permission. */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        if (locationManager == null) {
            return null;
        }
        // Only the first enabled provider, network before GPS, is used; with none enabled, the
        // location stored earlier, possibly null, is returned.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    location = last;
                }
                // Updates come at most every 60000 ms and only after 100 m of movement; the
                // location they store is what a later call returns.
                locationManager.requestLocationUpdates(provider, 60000, 100, listener);
                break;
            }
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }
}

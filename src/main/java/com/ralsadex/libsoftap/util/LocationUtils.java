/*
 * Holds the phone's most recent location for showLocation to read. startLocation seeds the held
 * value from each enabled provider's last known fix, keeping the newest by time, and registers one
 * listener with each of those providers; each update the listener gets replaces the held value.
 * stopLocation unregisters the listener, but the held value stays readable afterwards.
 */
package com.ralsadex.libsoftap.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * The phone's last known position, kept while a configuration run listens for location updates
 * (the device gets it with its Wi-Fi settings).
 */
public class LocationUtils {
    private static final String TAG = "LocationUtils";
    private static volatile LocationUtils sInstance;

    private LocationManager locationManager;
    private Location location;

    /**
     * Runs on the main looper passed to requestLocationUpdates and keeps whichever fix arrives
     * last, whatever its provider or accuracy.
     */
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

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (sInstance == null) {
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils();
                }
            }
        }
        return sInstance;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on; a null manager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    private static boolean hasPermission(Context context) {
        // Either fine or coarse location is enough.
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Takes the best last known position and listens for new ones; without the location permission
     * nothing happens.
     */
    @SuppressLint("MissingPermission")
    public void startLocation(Context context) {
        if (context == null || !hasPermission(context)) {
            TLogUtils.dTag(TAG, "no location permission");
            return;
        }
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Example: a GPS fix at time 1000 and a network fix at time 2000 leave the network fix
            // held, even when an older value came from an earlier run.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
            // Asks for updates with a minimum time of 10 seconds between them and no minimum
            // distance.
            locationManager.requestLocationUpdates(provider, 10_000L, 0f, listener, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            // Clearing the manager makes a second stop do nothing until startLocation runs again.
            locationManager = null;
        }
    }

    /** The last position seen, or null. */
    public Location showLocation() {
        // The value may come from a run that has already stopped; stopLocation does not clear it.
        return location;
    }
}

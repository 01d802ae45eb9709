package com.zalroria.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.zalroria.android.App;

import java.util.function.Consumer;

/**
 * One shared source of device locations (GPS and network providers). init() with any context, or the first
 * startLocationUpdates() inits it with the app; updates go to the current listener and are kept as the last location.
 * Without the location permission nothing is requested and getLastLocation() stays null.
 */
public class LocationHelper {

    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private static LocationManager locationManager;
    private static Consumer<Location> locationListener;
    private static Location lastLocation;
    private static boolean started;

    private static final LocationListener updates = location -> {
        lastLocation = location;
        if (locationListener != null) {
            locationListener.accept(location);
        }
    };

    public static void init(Context context) {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public static void setLocationListener(Consumer<Location> listener) {
        locationListener = listener;
    }

    public static void startLocationUpdates() {
        init(App.getInstance());
        if (started) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    final Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                        lastLocation = known;
                    }
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, updates, Looper.getMainLooper());
                }
            }
            started = true;
        } catch (SecurityException e) {
            // No location permission: no updates.
            started = false;
        }
    }

    public static void stop() {
        if (locationManager != null) {
            locationManager.removeUpdates(updates);
        }
        started = false;
    }

    public static Location getLastLocation() {
        return lastLocation;
    }
}

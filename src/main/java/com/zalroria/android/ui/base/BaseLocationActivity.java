/*
 * Activity base that delivers device locations from the fused location provider to
 * onLocationChanged. onCreate builds the client and a callback that forwards each result's latest
 * fix. requestLocation either asks for location permission and returns, or starts high-accuracy
 * updates once and also pushes the last known location. The isRequestingUpdates flag keeps updates
 * from being registered twice and lets onPause remove them, so after a pause requestLocation has
 * to be called again.
 */
package com.zalroria.android.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zalroria.android.utils.Utils;

public abstract class BaseLocationActivity extends BaseActivity {

    private FusedLocationProviderClient locationClient;
    private LocationCallback locationCallback;
    private boolean isRequestingUpdates = false;

    /** Called when a new location is received. */
    protected void onLocationChanged(Location location) {
    }

    /** Whether the fine location permission is granted. */
    protected boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Request location updates. Will prompt for permission if not granted. */
    @SuppressWarnings("MissingPermission")
    public void requestLocation() {
        // Without permission this only starts the request; this class does not call
        // requestLocation again once the permission is granted.
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this,
                    Utils.getLocationPermissions(),
                    99);
            return;
        }

        // Updates are asked for every 5000 ms but accepted as often as every 1000 ms when other
        // requests produce them sooner.
        LocationRequest request = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(5000L)
                .setFastestInterval(1000L);

        if (!isRequestingUpdates) {
            locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
            isRequestingUpdates = true;
        }

        // The cached fix can be null when none is known yet, which dispatchLocation filters out.
        locationClient.getLastLocation()
                .addOnSuccessListener(this::dispatchLocation);
    }

    private void dispatchLocation(Location location) {
        if (location != null) onLocationChanged(location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationClient = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Runs on the main looper given to requestLocationUpdates, so onLocationChanged
                // may touch views.
                if (result != null && result.getLastLocation() != null) {
                    onLocationChanged(result.getLastLocation());
                }
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    private void stopLocationUpdates() {
        if (isRequestingUpdates) {
            locationClient.removeLocationUpdates(locationCallback);
            isRequestingUpdates = false;
        }
    }
}

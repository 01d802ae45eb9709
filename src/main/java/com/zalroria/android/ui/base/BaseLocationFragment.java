/*
 * Fragment base that receives fixes from the shared LocationHelper while resumed: onResume
 * attaches the listener and starts updates, onPause clears and stops both, and null fixes are
 * dropped before onLocationChanged.
 */
package com.zalroria.android.ui.base;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalroria.android.utils.LocationHelper;


public abstract class BaseLocationFragment extends BaseFragment {

    /** Called when a new location is received. */
    protected void onLocationChanged(Location location) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationHelper.init(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        LocationHelper.setLocationListener(this::dispatchLocation);
        LocationHelper.startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the listener keeps fixes from reaching a paused fragment.
        LocationHelper.setLocationListener(null);
        LocationHelper.stop();
    }

    private void dispatchLocation(Location location) {
        if (location != null) onLocationChanged(location);
    }
}

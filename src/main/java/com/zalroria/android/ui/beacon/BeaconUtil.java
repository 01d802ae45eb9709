/*
 * Thin static wrappers over the application's shared AltBeacon BeaconManager, fetched from App's
 * instance on each call.
 */
package com.zalroria.android.ui.beacon;

import com.zalroria.android.App;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;

public class BeaconUtil {

    public static void startRangingWithNotifier(Region region, RangeNotifier rangeNotifier) {
        // Notifiers accumulate on the shared manager, so each call adds one more listener, which
        // stays until stopRanging.
        BeaconManager.getInstanceForApplication(App.getInstance()).addRangeNotifier(rangeNotifier);
        startRanging(region);
    }

    public static void startRanging(Region region) {
        BeaconManager.getInstanceForApplication(App.getInstance()).startRangingBeacons(region);
    }

    public static void stopRanging() {
        // Removes all of the application's range notifiers, including ones added elsewhere; no
        // region is passed to the manager here.
        BeaconManager.getInstanceForApplication(App.getInstance()).removeAllRangeNotifiers();
    }
}

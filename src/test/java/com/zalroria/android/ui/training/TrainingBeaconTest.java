package com.zalroria.android.ui.training;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import backend.Backend;

import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.utils.Utils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.RangeNotifier;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Class sign-in by beacon (grid beaconScan), with Robolectric's Bluetooth shadows as the device. */
public class TrainingBeaconTest extends SignedInTest {

    @Test
    public void twoBeaconsInRangeOpenTheClassToSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Utils.getLocationPermissions());
        TrainingScanBeaconActivity scan = openTile("Beacon sign-in");
        // The screen checks Bluetooth a quarter second after the permission is granted, then ranges.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        BeaconManager beacons = BeaconManager.getInstanceForApplication(app);
        List<RangeNotifier> notifiers = new ArrayList<>(beacons.getRangingNotifiers());
        notifiers.get(notifiers.size() - 1).didRangeBeaconsInRegion(List.of(beacon("1"), beacon("2")),
                beacons.getRangedRegions().iterator().next());
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);

        TrainingScannedActivity sign = launch(TrainingScannedActivity.class, shadowOf(scan).getNextStartedActivity());
        tap(sign, "簽到");
        waitUntil(() -> dialog().contains("Meat"));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Meat");
        waitUntil(() -> dialog().contains("Signed in to Information security basics."));
        assertEquals(List.of("1", "2"), backend.requests("trainingMBranchDetail").get(0).params.get("minor"));
        Backend.Request signIn = backend.requests("trainingMSign").get(0);
        assertEquals("tcb1", signIn.param("tcbId"));
        assertEquals("1", signIn.param("signWay"));
    }

    private static List<String> dialog() {
        return ShadowDialog.getLatestDialog() == null ? List.of() : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static Beacon beacon(String minor) {
        return new Beacon.Builder().setId1("2f234454-cf6d-4a0f-adf2-f4911ba9ffa6").setId2("1").setId3(minor).build();
    }
}

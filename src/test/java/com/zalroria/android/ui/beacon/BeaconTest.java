package com.zalroria.android.ui.beacon;

import android.content.Intent;
import android.widget.EditText;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BeaconTest extends BackendTest {

    @Test
    public void theBeaconScreenListsTheBeaconsNotYetActivated() throws Exception {
        Intent intent = tapTile(logIn("alice", "campus-2026"), "Beacon devices");
        assertEquals(BeaconMgrActivity.class.getName(), intent.getComponent().getClassName());
        BeaconMgrActivity beacons = Robolectric.buildActivity(BeaconMgrActivity.class, intent).setup().get();

        waitUntil(() -> texts(beacons.getWindow().getDecorView()).contains("Beacon 1"));
        assertEquals("0", backend.requests("beaconDeviceList").get(0).param("status"));
    }
}

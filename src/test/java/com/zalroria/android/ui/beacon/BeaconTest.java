package com.zalroria.android.ui.beacon;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.utils.Utils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

    @Test
    public void aTappedBeaconOpensItsDevice() throws Exception {
        logIn("alice", "campus-2026");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeaconMgrActivity.class).putExtra("title", "Beacons");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getRequiredPermissions());
        BeaconMgrActivity beacons = Robolectric.buildActivity(BeaconMgrActivity.class, intent).setup().get();
        // The "Activated" tab: an active beacon's screen shows its photos, without scanning.
        ((ViewPager) beacons.findViewById(R.id.pager)).setCurrentItem(1);
        View activated = beacons.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "1".equals(f.getArguments().getString("status"))).findFirst().get().getView();
        waitUntil(() -> row(activated, "Beacon 1") != null);
        row(activated, "Beacon 1").performClick();

        BeaconContentActivity beacon = Robolectric.buildActivity(BeaconContentActivity.class,
                shadowOf(beacons).getNextStartedActivity()).setup().get();
        List<String> seen = texts(beacon.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Beacon 1", "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6", "Room 301")));
    }
}

package com.zalroria.android.ui.beacon;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.utils.Utils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeaconTest extends SignedInTest {

    @Test
    public void theBeaconScreenListsTheBeaconsNotYetActivated() throws Exception {
        BeaconMgrActivity beacons = openTile("Beacon devices");

        waitUntil(() -> texts(beacons.getWindow().getDecorView()).contains("Beacon 1"));
        assertEquals("0", backend.requests("beaconDeviceList").get(0).param("status"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTappedBeaconOpensItsDevice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getRequiredPermissions());
        BeaconMgrActivity beacons = openTile("Beacon devices");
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
        // The header under the toolbar shows the device's photo (real decoding: an empty answer leaves no picture).
        waitUntil(() -> ((ImageView) beacon.findViewById(R.id.image)).getDrawable() != null);
    }
}

/*
 * Shows the user's current location on a map and gathers what a help message needs before it is
 * sent. Once the map is ready, a location is requested. Each fix recenters the map, leaves a
 * single marker, stores lat and lng as extras on this activity's own Intent, starts a
 * reverse-geocode whose reply adds an address extra, and asks the cloud for phone numbers, saving
 * the one nearest the fix through HelpUtil. Those Intent extras are the state
 * HelpPushActivity.start later copies, and the saved phone is the number the dial button calls.
 * Tapping anywhere on the map requests a fresh location.
 */
package com.zalroria.android.help;

import android.location.Location;

import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.help.model.HelpPhone;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseLocationActivity;
import com.zalroria.android.utils.GeoLocation;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class HelpActivity extends BaseLocationActivity implements OnMapReadyCallback {

    private GoogleMap map;

    /**
     * Captures the fix that started the lookup, so the nearest phone is chosen against that
     * location even if a later fix arrives before the reply.
     */
    private AsyncTaskRunnerCallback createPhoneCallback(final Location location) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String rawResult) {
                Utils.showToast(rawResult);
            }

            @Override
            public void onSuccess(String rawResult) {
                HelpUtil.saveHelpPhone(HelpPhone.findNearestPhone(rawResult, location));
            }
        };
    }

    private AsyncTaskRunnerCallback createAddressCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String rawResult) {
                // These go onto this activity's own Intent because HelpPushActivity.start copies
                // all of its extras. A send made before this reply arrives carries the fix's lat
                // and lng but no address.
                getIntent().putExtra("lat", map.getCameraPosition().target.latitude);
                getIntent().putExtra("lng", map.getCameraPosition().target.longitude);
                getIntent().putExtra("address", rawResult);
            }
        };
    }

    private void requestPhoneNo(Location location) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createPhoneCallback(location));
        Cloud.getInstance().request("emergencyRescueApiReturnPhoneNo.do", instruction);
    }

    private void setMapClickListener(GoogleMap map) {
        map.setOnMapClickListener(this::onMapClick);
    }

    /**
     * The tapped coordinates are ignored; a tap only asks for a new device location, which then
     * arrives through onLocationChanged.
     */
    private void onMapClick(LatLng latLng) {
        requestLocation();
    }

    @Override
    public void onLocationChanged(Location gpsLocation) {
        LatLng latLng = new LatLng(gpsLocation.getLatitude(), gpsLocation.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
        // Clearing first keeps exactly one marker on the map across repeated fixes.
        map.clear();
        map.addMarker(new MarkerOptions().position(latLng));
        getIntent().putExtra("lat", gpsLocation.getLatitude());
        getIntent().putExtra("lng", gpsLocation.getLongitude());

        // Both network requests run for every fix. The address reply reads the camera target,
        // which moveCamera above has set to this fix unless the map has been moved since.
        GeoLocation.reverseGeocode(createAddressCallback(), latLng);
        requestPhoneNo(gpsLocation);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        setMapClickListener(googleMap);
        // The location is requested only once the map exists, since onLocationChanged uses map.
        requestLocation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_help;
    }

    /**
     * Map loading is asynchronous; onMapReady is where the location flow begins.
     */
    @Override
    protected void initViews() {
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    /**
     * Every menu item opens the record list, because itemId is not checked.
     */
    @Override
    protected void onMenuItemSelected(int itemId) {
        HelpRecordActivity.start(this);
    }

    @OnClick(R.id.dial)
    public void onDial() {
        // Dials the number saved by the most recent successful phone lookup; it is read back from
        // Prefers rather than held in this activity.
        IntentUtil.dialPhone(HelpUtil.getHelpPhone());
    }

    @OnClick(androidx.media.R.id.info)
    public void onInfo() {
        IntentUtil.openUrl("https://guide.campus.example/safty_ann.html");
    }

    @OnClick(R.id.send)
    public void onSend() {
        // The push screen receives this Intent's extras, so what it sends depends on which
        // location and address replies have arrived by this point.
        HelpPushActivity.start(this);
    }
}

package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.ui.base.BaseLocationActivity;
import com.zalroria.android.utils.GeoLocation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Lets the user pick a place on the map. The address and the camera centre's lat/lng are returned
 * as the result of request code 1004.
 */
public class ChatLocationActivity extends BaseLocationActivity implements
        OnMapReadyCallback {
    @BindView(R.id.content)
    LinearLayout mContent;
    @BindView(R.id.address)
    TextView mAddress;

    private GoogleMap map;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_location;
    }

    @Override
    protected void initViews() {
        SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        fragment.getMapAsync(this);
    }

    @Override
    protected void onLocationChanged(Location location) {
        // Updates that arrive before the map is ready are ignored.
        if (map != null) {
            LatLng latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            map.d(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        setupMap(googleMap);
        // Location updates start only once the map exists, so onLocationChanged can move the
        // camera.
        startLocationUpdates();
        enableMyLocation();
    }

    private AsyncTaskRunnerCallback createLocationCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String text) {
                mContent.setVisibility(View.VISIBLE);
                mAddress.setText(text);
            }
        };
    }

    @OnClick(androidx.biometric.R.id.content)
    public void onClick() {
        Intent data = new Intent();
        data.putExtra("address", mAddress.getText().toString());
        // The coordinates come from the camera centre, not the device location. The address is
        // whatever the last reverse geocode wrote.
        data.putExtra("lat", map.getCameraPosition().target.latitude);
        data.putExtra("lng", map.getCameraPosition().target.longitude);
        setResult(RESULT_OK, data);
        finish();
    }

    private void setupMap(GoogleMap map) {
        // Any camera movement hides the address panel until a new address arrives.
        map.setOnCameraMoveStartedListener(this::hideContent);
        map.f(this::requestCurrentLocation);
    }

    private void hideContent(int reason) {
        mContent.setVisibility(View.INVISIBLE);
    }

    private void requestCurrentLocation() {
        GeoLocation.reverseGeocode(createLocationCallback(), map.getCameraPosition().target);
    }

    private void enableMyLocation() {
        // A SecurityException here is printed and ignored, so the screen stays usable.
        try {
            map.e(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChatLocationActivity.class);
        // The caller's onActivityResult must match request code 1004.
        activity.startActivityForResult(intent, 1004);
    }
}

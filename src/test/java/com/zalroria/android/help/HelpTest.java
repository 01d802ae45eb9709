package com.zalroria.android.help;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import backend.Backend;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends SignedInTest {

    @Test
    public void aHelpMessageGoesWithTheTextPhoneAndTheFixBeforeItsAddressIsFound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HelpActivity map = openTile("Emergency help");
        LatLng here = new LatLng(24.1477, 120.6736);
        // What Google Play services does on a device (Robolectric can't host it): the map gets ready, the fix comes.
        InvocationHandler maps = (proxy, method, args) -> method.getReturnType() == IObjectWrapper.class ? ObjectWrapper.wrap(args[0])
                : method.getReturnType() == CameraPosition.class ? CameraPosition.fromLatLngZoom(here, 15) : null;
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, maps));
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, maps)));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(here.latitude);
        fix.setLongitude(here.longitude);
        map.onLocationChanged(fix);
        tap(map, "Send a help message"); // before the address lookup answers
        HelpPushActivity help = Robolectric.buildActivity(HelpPushActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        EditText phone = help.findViewById(R.id.phone);
        waitUntil(() -> "0912345678".contentEquals(phone.getText()));
        ((EditText) help.findViewById(R.id.content)).setText("Someone fainted at the entrance");
        help.findViewById(R.id.send).performClick();
        waitUntil(() -> help.isFinishing());

        Backend.Request sent = backend.requests("emergencyRescueApiSavePushMsg").get(0);
        assertEquals("Someone fainted at the entrance", sent.param("content"));
        assertEquals("0912345678", sent.param("mobileTel"));
        assertEquals(here.latitude, Double.parseDouble(sent.param("lat")), 1e-9);
        assertEquals(here.longitude, Double.parseDouble(sent.param("lng")), 1e-9);
    }
}

package com.zalroria.android.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.zalroria.android.cmu.R;
import com.zalroria.android.scan.ScanActivity;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.base.BaseWebActivity;
import com.zalroria.android.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTest extends SignedInTest {

    /** Google Play services on the device, with location on: its settings check passes. */
    @Implements(LocationServices.class)
    public static class ShadowLocationSettings {
        @Implementation
        protected static SettingsClient getSettingsClient(Activity activity) {
            return new SettingsClient() {
                @Override
                public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
                    return Tasks.forResult(null);
                }

                @Override
                public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
                    return null;
                }
            };
        }
    }

    @Test
    @Config(shadows = ShadowLocationSettings.class)
    public void thePageAsksForTheLocationAndGetsThePosition() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getLocationPermissions());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.1477);
        here.setLongitude(120.6736);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        WebActivity page = openTile("Campus map"); // the grid's web page tile
        WebView web = page.findViewById(R.id.webView);

        // The page's script calls app.getLocation().
        ((BaseWebActivity.WebViewInterface) shadowOf(web).getJavascriptInterface("app")).getLocation();
        waitUntil(() -> "javascript:didReceiveGps('24.1477,120.6736');".equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aCapturedPhotoReachesThePageAsOneBase64String() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getCameraPermissions());
        WebActivity page = openTile("Campus map"); // the grid's web page tile
        WebView web = page.findViewById(R.id.webView);
        // The page follows a capture:// link; the camera app writes a picture to the output it was given.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "capture://camera?sender=desk");
        Intent camera = shadowOf(page).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        Files.write(new File(page.getExternalCacheDir(), output.getLastPathSegment()).toPath(), photo.toByteArray());
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);

        waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:didReceiveImage('"));
        String[] call = shadowOf(web).getLastLoadedUrl().split("'");
        assertArrayEquals(photo.toByteArray(), Base64.getDecoder().decode(call[1]));
        assertEquals("desk", call[3]);
    }

    @Test
    public void aScanLinkHandsTheScannedCodeBackToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebActivity page = openTile("Campus map"); // the grid's web page tile
        WebView web = page.findViewById(R.id.webView);
        // The page follows a scan:// link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "scan://");
        waitUntil(() -> true);
        tapClickable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相機掃碼");

        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1801, started.requestCode);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, started.intent).setup().get();
        // Android tells a screen started for a result which activity waits for it.
        shadowOf(scan).setCallingActivity(page.getComponentName());
        scan.barcodeResult(new BarcodeResult(new Result("ROOM-204", null, null, BarcodeFormat.QR_CODE), null));

        assertTrue(scan.isFinishing());
        shadowOf(page).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("javascript:didReceiveCode('ROOM-204', '');", shadowOf(web).getLastLoadedUrl());
    }
}

package com.zalroria.android.scan;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends BackendTest {

    @Test
    public void aScannedCodeOpensTheServiceItPointsTo() throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        // As the home grid's "qrScan" icon starts it.
        Intent intent = new Intent().putExtra("title", "QR scan");
        intent.setClassName(login, ScanActivity.class.getName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();

        scan.barcodeResult(new BarcodeResult(new Result("ROOM-204", null, null, BarcodeFormat.QR_CODE), null));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);

        assertEquals("ROOM-204", backend.requests("intelligentQRserviceHostCall").get(0).param("QRC"));
        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/service.do", opened.getDataString());
    }
}

package com.zalroria.android.scan;

import android.Manifest;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends SignedInTest {

    @Test
    public void aScannedCodeOpensTheServiceItPointsTo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = openTile("QR scan");

        scan.barcodeResult(new BarcodeResult(new Result("ROOM-204", null, null, BarcodeFormat.QR_CODE), null));
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);

        assertEquals("ROOM-204", backend.requests("intelligentQRserviceHostCall").get(0).param("QRC"));
        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/service.do", opened.getDataString());
    }
}

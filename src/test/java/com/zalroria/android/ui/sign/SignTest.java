package com.zalroria.android.ui.sign;

import android.content.Intent;
import android.view.View;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignTest extends SignedInTest {

    @Test
    public void withNoSignatureStoredOneIsDrawnAndUploaded() throws Exception {
        Intent tile = tapTile(home, "Signature");
        assertEquals(SignActivity.class.getName(), tile.getComponent().getClassName());
        SignActivity sign = launch(SignActivity.class, tile);
        View screen = sign.getWindow().getDecorView();
        waitUntil(() -> screen(sign).contains("Tap to add your signature"));
        assertEquals("alice", backend.requests("readSignatureFile").get(0).param("uid"));

        tapClickable(screen, "Tap to add your signature");
        sign.findViewById(R.id.sign).performClick();   // a stroke
        waitUntil(() -> true);
        tapClickable(screen, "Save");
        waitUntil(() -> !backend.requests("uploadSignatureFile").isEmpty());
        assertTrue(backend.requests("uploadSignatureFile").get(0).files.containsKey("sign.jpg"));
    }
}

package com.zalroria.android.ui.sign;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignTest extends SignedInTest {

    @Test
    public void withNoSignatureStoredOneIsDrawnAndUploadedThenTheStoredOneIsShown() throws Exception {
        Intent tile = tapTile(home, "Signature");
        assertEquals(SignActivity.class.getName(), tile.getComponent().getClassName());
        SignActivity sign = launch(SignActivity.class, tile);
        View screen = sign.getWindow().getDecorView();
        waitUntil(() -> screen(sign).contains("Tap to add your signature"));
        assertEquals("alice", backend.requests("readSignatureFile").get(0).param("uid"));

        tapClickable(screen, "Tap to add your signature");
        View pad = sign.findViewById(R.id.sign);
        stroke(pad, 20, 20, pad.getWidth() - 20, pad.getHeight() - 20);
        stroke(pad, 20, pad.getHeight() - 20, pad.getWidth() - 20, 20);
        tapClickable(screen, "Save");
        waitUntil(() -> !backend.requests("uploadSignatureFile").isEmpty());
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(
                backend.requests("uploadSignatureFile").get(0).files.get("sign.jpg")));
        boolean dark = false;
        for (int x = 0; x < uploaded.getWidth(); x++) {
            for (int y = 0; y < uploaded.getHeight(); y++) {
                dark |= (uploaded.getRGB(x, y) & 0xff) < 0x40;
            }
        }
        assertTrue("the uploaded signature is blank", dark);

        // The server now names the stored signature (here one of the stand-in's pictures, 320x240); the pad shows it.
        backend.reply("readSignatureFile", "{\"fileName\":\"p11.jpg\",\"filePath\":\"/sign/alice/p11.jpg\"}");
        SignActivity again = openTile("Signature");
        ImageView image = again.findViewById(androidx.biometric.R.id.image);
        waitUntil(() -> image.isShown() && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(List.of(320, 240), List.of(shown.getWidth(), shown.getHeight()));
        assertTrue(screen(again).contains("Edit"));
    }

    /** A finger's stroke across the pad, down to up; the screen counts it when the looper has run. */
    private static void stroke(View pad, float x0, float y0, float x1, float y1) throws Exception {
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x1, y1, 0));
        waitUntil(() -> true);
    }
}

package com.zalroria.android.ui.totp;

import android.content.Intent;
import android.widget.TextView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.nio.ByteBuffer;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class TotpTest extends SignedInTest {

    /** RFC 6238's code at the time for alice's totpKey, the Base32 of the secret "12345678901234567890". */
    private static String code(long millis) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("12345678901234567890".getBytes(), "RAW"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(millis / 30_000).array());
        int offset = hash[hash.length - 1] & 0xf;
        return String.format("%06d", (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1_000_000);
    }

    @Test
    public void theGridTileShowsTheCurrentCodeOfTheKeyTheLoginGave() throws Exception {
        Intent intent = tapTile(home, "Authenticator");
        long before = System.currentTimeMillis();
        TOTPActivity totp = launch(TOTPActivity.class, intent);
        String shown = ((TextView) totp.findViewById(R.id.code)).getText().toString();

        assertTrue(screen(totp).contains("Authenticator"));
        assertTrue(shown, List.of(code(before), code(System.currentTimeMillis())).contains(shown));
    }
}

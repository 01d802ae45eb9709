package com.zalroria.android.help;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class HelpTest extends SignedInTest {

    @Test
    public void aHelpMessageGoesWithTheTextPhoneAndPlace() throws Exception {
        // What HelpActivity hands on from its map: the place under its pin.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpPushActivity.class);
        intent.putExtra("lat", 25.04);
        intent.putExtra("lng", 121.53);
        intent.putExtra("address", "Library, 1st floor");
        HelpPushActivity help = Robolectric.buildActivity(HelpPushActivity.class, intent).setup().get();
        EditText phone = help.findViewById(R.id.phone);
        waitUntil(() -> "0912345678".contentEquals(phone.getText()));
        ((EditText) help.findViewById(R.id.content)).setText("Someone fainted at the entrance");
        help.findViewById(R.id.send).performClick();
        waitUntil(() -> help.isFinishing());

        Backend.Request sent = backend.requests("emergencyRescueApiSavePushMsg").get(0);
        assertEquals("Someone fainted at the entrance", sent.param("content"));
        assertEquals("0912345678", sent.param("mobileTel"));
        assertEquals("Library, 1st floor", sent.param("address"));
    }
}

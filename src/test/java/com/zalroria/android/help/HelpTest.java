package com.zalroria.android.help;

import android.widget.EditText;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HelpTest extends SignedInTest {

    @Test
    public void aHelpMessageGoesWithTheTextAndPhone() throws Exception {
        HelpActivity map = openTile("Emergency help");
        tap(map, "Send a help message");
        HelpPushActivity help = Robolectric.buildActivity(HelpPushActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        EditText phone = help.findViewById(R.id.phone);
        waitUntil(() -> "0912345678".contentEquals(phone.getText()));
        ((EditText) help.findViewById(R.id.content)).setText("Someone fainted at the entrance");
        help.findViewById(R.id.send).performClick();
        waitUntil(() -> help.isFinishing());

        Backend.Request sent = backend.requests("emergencyRescueApiSavePushMsg").get(0);
        assertEquals("Someone fainted at the entrance", sent.param("content"));
        assertEquals("0912345678", sent.param("mobileTel"));
    }
}

package com.zalroria.android.ui.profile;

import android.app.Activity;
import android.widget.EditText;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends BackendTest {

    /** Logs in as alice, as the login screen does, and returns the screen. */
    private Activity login() throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    @Test
    public void myProfileShowsMyData() throws Exception {
        Activity from = login();
        // What the settings' profile item does.
        ProfileActivity.start(from);
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(profile.getWindow().getDecorView()).contains("alice@cmu.example"));

        List<String> seen = texts(profile.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Alice Chen", "04-2205-1001")));
        assertEquals(List.of("uid=alice,ou=staff,dc=cmu"), backend.requests("profileMain").get(0).params.get("entryDn"));
    }
}

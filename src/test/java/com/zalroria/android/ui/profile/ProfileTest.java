package com.zalroria.android.ui.profile;

import android.app.Activity;

import com.zalroria.android.BackendTest;
import com.zalroria.android.custom.CustomHomeActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends BackendTest {

    @Test
    public void myProfileShowsMyData() throws Exception {
        Activity from = Robolectric.buildActivity(CustomHomeActivity.class, logIn("alice", "campus-2026")).setup().get();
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

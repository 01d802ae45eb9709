package com.zalroria.android.ui.profile;

import android.app.Activity;


import com.zalroria.android.ui.SignedInTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProfileTest extends SignedInTest {

    @Test
    public void myProfileShowsMyData() throws Exception {
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                tapSetting(home, "setting_personal_profile")).setup().get();
        waitUntil(() -> texts(profile.getWindow().getDecorView()).contains("alice@cmu.example"));

        List<String> seen = texts(profile.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Alice Chen", "04-2205-1001")));
        assertEquals(List.of("uid=alice,ou=staff,dc=cmu"), backend.requests("profileMain").get(0).params.get("entryDn"));
    }
}

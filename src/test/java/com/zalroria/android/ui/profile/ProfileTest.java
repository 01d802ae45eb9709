package com.zalroria.android.ui.profile;

import android.app.Activity;

import androidx.preference.PreferenceFragmentCompat;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.setting.SettingActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends SignedInTest {

    @Test
    public void myProfileShowsMyData() throws Exception {
        Activity from = launch(CustomHomeActivity.class, home);
        // The home's settings item, then the settings' profile item.
        shadowOf(from).clickMenuItem(R.id.action_setting);
        SettingActivity settings = launch(SettingActivity.class, shadowOf(from).getNextStartedActivity());
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0))
                .findPreference("setting_personal_profile").performClick();
        Activity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(profile.getWindow().getDecorView()).contains("alice@cmu.example"));

        List<String> seen = texts(profile.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Alice Chen", "04-2205-1001")));
        assertEquals(List.of("uid=alice,ou=staff,dc=cmu"), backend.requests("profileMain").get(0).params.get("entryDn"));
    }
}

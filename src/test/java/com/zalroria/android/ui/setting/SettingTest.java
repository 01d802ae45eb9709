package com.zalroria.android.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.ui.about.AboutActivity;
import com.zalroria.android.ui.font.FontActivity;
import com.zalroria.android.ui.locale.LocaleActivity;
import com.zalroria.android.ui.www.WwwActivity;
import com.zalroria.android.utils.Prefers;
import com.google.gson.Gson;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends BackendTest {

    /** Logs in as LoginTest does on the login screen of the intent; returns the home screen it opens. */
    private Activity logIn(Intent intent) throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(CustomHomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Logs in, taps the home screen's settings item and returns the settings screen it opens. */
    private SettingActivity openSettings() throws Exception {
        Activity home = logIn(null);
        shadowOf(home).clickMenuItem(R.id.action_setting);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    /** Taps the settings row of the key and returns the intent of the screen it opens. */
    private static Intent tap(FragmentActivity settings, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        fragment.findPreference(key).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Intent intent = tapSetting(logIn("alice", "campus-2026"), "setting_device_about");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertTrue(texts(about.getWindow().getDecorView()).contains("1.4.1"));
    }

    @Test
    public void choosingALanguageChangesTheAppsLocaleAndWhatItSends() throws Exception {
        Intent intent = tapSetting(logIn("alice", "campus-2026"), "setting_device_locale");
        assertEquals("en", backend.requests("login").get(0).locale);
        LocaleActivity locale = Robolectric.buildActivity(LocaleActivity.class, intent).setup().get();
        locale.findViewById(R.id.tw_row).performClick();

        assertTrue(((RadioButton) locale.findViewById(R.id.tw)).isChecked());
        assertEquals(Locale.TRADITIONAL_CHINESE, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        // The app restarts at the login screen; what it sends then carries the new language.
        restarting(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomLoginActivity.class.getName(), restart.getComponent().getClassName());
        logIn(restart);
        assertEquals("zh_TW", backend.requests("login").get(1).locale);
    }

    @Test
    public void theSavedLanguageIsTheAppsFromItsStart() throws Exception {
        Prefers.put("locale", new Gson().toJson(Locale.TRADITIONAL_CHINESE));
        RuntimeEnvironment.getApplication().onCreate();

        assertEquals(Locale.TRADITIONAL_CHINESE, RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0));
        logIn(null);
        assertEquals("zh_TW", backend.requests("login").get(0).locale);
    }

    @Test
    public void aChosenFontSizeAppliesToTheScreensAfterIt() throws Exception {
        Intent intent = tapSetting(logIn("alice", "campus-2026"), "setting_device_font");
        ActivityController<FontActivity> font = Robolectric.buildActivity(FontActivity.class, intent).setup();
        ((SwitchCompat) font.get().findViewById(R.id.switcher)).setChecked(false);
        font.get().findViewById(R.id.large_row).performClick();
        assertTrue(((RadioButton) font.get().findViewById(R.id.large)).isChecked());
        // Turning the device keeps the screen open; the app does not restart yet.
        Configuration landscape = new Configuration(font.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        restarting(() -> font.configurationChange(landscape));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Leaving the screen restarts the app at the login screen; the screens after it have the larger text.
        restarting(() -> font.pause().stop().destroy());
        Activity home = logIn(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1.2f, home.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void signingOutReturnsToThePortal() throws Exception {
        SettingActivity settings = openSettings();
        restarting(() -> tap(settings, "setting_personal_logout"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WwwActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("showHome", false));
        // CMU signs out on the device alone (no logout.do): the session is dropped.
        assertFalse(Prefers.isLoggedIn());
    }

    /** Runs a step that restarts the app: its System.exit ends the step, not the test's JVM. */
    private static void restarting(Runnable step) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            step.run();
        } catch (SecurityException exit) {
            // The restart.
        } finally {
            System.setSecurityManager(null);
        }
    }
}

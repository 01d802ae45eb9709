package com.zalroria.android.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.ui.www.WwwActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PinTest extends BackendTest {

    private LoginSettingActivity loginSetting;

    /** Logs in, opens Settings -> Sign-in settings from the home's menu and taps PIN; returns the PIN screen. */
    private LoginPinCodeActivity choosePinLogin() throws Exception {
        loginSetting = Robolectric.buildActivity(LoginSettingActivity.class,
                tapSetting(logIn("alice", "campus-2026"), "setting_personal_login")).setup().get();
        tapClickable(loginSetting.getWindow().getDecorView(), "PIN");
        return Robolectric.buildActivity(LoginPinCodeActivity.class, shadowOf(loginSetting).getNextStartedActivity()).setup().get();
    }

    /** Types the four digits, as a user does, and lets the screen answer (it waits 200 ms). */
    private static void enter(Activity pin, String digits) {
        int[] fields = {R.id.num1, R.id.num2, R.id.num3, R.id.num4};
        for (int i = 0; i < 4; i++) {
            ((EditText) pin.findViewById(fields[i])).setText(digits.substring(i, i + 1));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    private static void returnResult(Activity from, Activity to) {
        ShadowActivity finished = shadowOf(from);
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), finished.getResultCode(), finished.getResultIntent());
    }

    @Test
    public void withPinLoginTheNextStartAsksForThePin() throws Exception {
        LoginPinCodeActivity setPin = choosePinLogin();
        enter(setPin, "1234");
        enter(setPin, "1234");
        returnResult(setPin, loginSetting);

        // The next start: the launcher's portal goes on to the login screen of the returning user.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        WwwActivity portal = Robolectric.buildActivity(WwwActivity.class, launcher).setup().get();
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class, shadowOf(portal).getNextStartedActivity()).setup().get();
        Intent asked = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginPinCodeActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(1, backend.requests("login").size());

        LoginPinCodeActivity pin = Robolectric.buildActivity(LoginPinCodeActivity.class, asked).setup().get();
        enter(pin, "4321");
        assertEquals("Wrong PIN (1)", ((TextView) pin.findViewById(R.id.hint)).getText().toString());
        enter(pin, "1234");
        returnResult(pin, login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(CustomHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePinPromptLiesBelowTheActionBar() throws Exception {
        LoginPinCodeActivity pin = choosePinLogin();
        int[] prompt = new int[2];
        pin.findViewById(R.id.hint).getLocationInWindow(prompt);
        View bar = pin.findViewById(androidx.appcompat.R.id.action_bar_container);
        int[] barTop = new int[2];
        if (bar != null) {
            bar.getLocationInWindow(barTop);
        }

        int covered = bar != null && bar.isShown() ? barTop[1] + bar.getHeight() : 0;
        assertTrue("prompt at " + prompt[1] + ", covered to " + covered, prompt[1] >= covered);
    }
}

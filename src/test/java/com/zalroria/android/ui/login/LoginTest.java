package com.zalroria.android.ui.login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.google.firebase.messaging.RemoteMessage;
import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.fcm.MessagingService;
import com.zalroria.android.ui.www.WwwActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTest {

    @Test
    public void loginReachesTheHomeWithItsTwoTabsAndTheGrid() throws Exception {
        Intent next = logIn("alice", "campus-2026");
        assertEquals(CustomHomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(CustomHomeActivity.class, next).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        waitUntil(() -> texts(home.getWindow().getDecorView()).contains("Calendar"));
        assertTrue(texts(home.getWindow().getDecorView()).containsAll(java.util.List.of("Mail", "Chat", "Drive")));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        CustomLoginActivity login = typeAndLogin("alice", "guess");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("密碼錯誤 (wrong user id or password)"));

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyUserIdIsCaughtBeforeAnythingIsSent() throws Exception {
        CustomLoginActivity login = typeAndLogin("", "campus-2026");
        Thread.sleep(200);
        waitUntil(() -> true);

        assertTrue(backend.requests("login").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUntrustedDeviceAsksForTheOneTimePasswordBeforeTheHome() throws Exception {
        Intent next = logIn("oscar", "harbour-7719");
        assertEquals(LoginOtpActivity.class.getName(), next.getComponent().getClassName());

        LoginOtpActivity otp = Robolectric.buildActivity(LoginOtpActivity.class, next).setup().get();
        otp.findViewById(R.id.sms).performClick();
        waitUntil(() -> "The code was sent by SMS to 0912-***-678.".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) otp.findViewById(R.id.code)).setText("111111");
        otp.findViewById(R.id.send).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The code is wrong or has expired."));
        assertNull(shadowOf(otp).peekNextStartedActivity());
        ((EditText) otp.findViewById(R.id.code)).setText("428913");
        otp.findViewById(R.id.switcher).performClick();
        otp.findViewById(R.id.send).performClick();
        waitUntil(() -> shadowOf(otp).peekNextStartedActivity() != null);

        assertEquals(CustomHomeActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
        Backend.Request check = backend.requests("otpAuthChk").get(1);
        assertEquals("428913", check.param("otpAuthPwd"));
        assertEquals("1", check.param("isTrust"));
    }

    /** Delivers a notification push as FCM does to the app's service; returns what its notification opens. */
    private static Intent push(String clickAction, String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "CMU");
        bundle.putString("gcm.n.click_action", clickAction);
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void aTfaPushOpensTheApprovalOfTheOtherDevicesLogin() throws Exception {
        logIn("alice", "campus-2026");
        Intent intent = push("tfa", "id", "77");
        assertEquals(LoginTwoFactorFcmActivity.class.getName(), intent.getComponent().getClassName());
        LoginTwoFactorFcmActivity approval = Robolectric.buildActivity(LoginTwoFactorFcmActivity.class, intent).setup().get();
        waitUntil(() -> texts(approval.getWindow().getDecorView()).contains("Safari on iPad"));
        approval.findViewById(R.id.yes).performClick();
        waitUntil(approval::isFinishing);

        Backend.Request approve = backend.requests("approveDeviceLogin").get(0);
        assertEquals("Safari on iPad", approve.param("loginDevice"));
        assertEquals("1767232800000", approve.param("loginRequest"));
        assertEquals("The login on the other device was allowed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoginCheckPushAsksWasThisYouAndSendsTheAnswer() throws Exception {
        logIn("alice", "campus-2026");
        Intent intent = push("loginCheck", "t", "c41f", "l", "alice", "d", "Pixel 8");
        assertEquals(LoginCheckActivity.class.getName(), intent.getComponent().getClassName());
        LoginCheckActivity check = Robolectric.buildActivity(LoginCheckActivity.class, intent).setup().get();
        assertTrue(texts(check.getWindow().getDecorView())
                .contains("Account alice has just logged in on the device Pixel 8. Was this you?"));
        check.findViewById(R.id.confirm).performClick();
        waitUntil(check::isFinishing);

        assertEquals("c41f", backend.requests("appLoginCheckSave").get(0).param("t"));
        assertEquals("Thank you, the login was confirmed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fingerprintLoginChosenInSettingsLogsInOnTheNextStart() throws Exception {
        // The device has a strong biometric enrolled.
        ShadowBiometricManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(true);
        Intent intent = tapSetting(logIn("alice", "campus-2026"), "setting_personal_login");
        LoginSettingActivity setting = Robolectric.buildActivity(LoginSettingActivity.class, intent).setup().get();
        setting.findViewById(R.id.finger_row).performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitUntil(() -> ((RadioButton) setting.findViewById(R.id.finger)).isChecked());

        // The next start: the portal sends the returning user to the login screen, which asks for the fingerprint.
        Activity portal = Robolectric.buildActivity(WwwActivity.class).setup().get();
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class,
                shadowOf(portal).getNextStartedActivity()).setup().get();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(CustomHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, backend.requests("login").size());
    }
}

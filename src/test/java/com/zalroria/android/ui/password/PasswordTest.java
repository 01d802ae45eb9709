package com.zalroria.android.ui.password;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import java.util.Base64;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends BackendTest {

    private static final String FORM = "Use 8 to 20 characters with letters and digits.";

    /** Waits for a dialog that shows the text and returns it. */
    private static Dialog dialog(String text) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPasswordChangedFromSettingsReachesTheServerAndTheAppAsksForALoginAgain() throws Exception {
        Intent intent = tapSetting(logIn("alice", "campus-2026"), "setting_personal_edit");
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        waitUntil(() -> texts(password.getWindow().getDecorView()).contains(FORM));
        ((EditText) password.findViewById(R.id.old)).setText("campus-2026");
        ((EditText) password.findViewById(R.id.password)).setText("harbour-2027");
        ((EditText) password.findViewById(R.id.confirm)).setText("harbour-2027");
        password.findViewById(R.id.done).performClick();
        dialog("Your password has been changed.");

        Backend.Request change = backend.requests("passwordMdy").get(0);
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString("campus-2026".getBytes()), change.param("oldPassword"));
        assertEquals(Base64.getUrlEncoder().withoutPadding().encodeToString("harbour-2027".getBytes()), change.param("userPassword"));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomLoginActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void aFirstLoginOpensThePasswordChangeInsteadOfTheHome() throws Exception {
        Intent next = logIn("fiona", "welcome-0001");
        assertEquals(PasswordActivity.class.getName(), next.getComponent().getClassName());

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class, next).setup().get();
        waitUntil(() -> texts(password.getWindow().getDecorView()).contains(FORM));
        assertEquals(View.GONE, password.findViewById(R.id.keep).getVisibility());
    }

    @Test
    public void anExpiredPasswordIsToldThenTheChangeOffersToKeepIt() throws Exception {
        CustomLoginActivity login = typeAndLogin("edgar", "spring-2024");
        ((MaterialDialog) dialog("Your password has expired. Please change it.")).getActionButton(DialogAction.POSITIVE)
                .performClick();

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(password.getWindow().getDecorView()).contains(FORM));
        assertTrue(texts(password.getWindow().getDecorView()).contains("Keep my current password"));
    }
}

package com.zalroria.android.ui.privacy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zalroria.android.BackendTest;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyTest extends BackendTest {

    @Test
    public void aLoginAnswerThatAsksForItShowsTheNoticeAndAgreeingGoesOn() throws Exception {
        CustomLoginActivity login = typeAndLogin("noah", "notice-2026");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The notice opens over the home.
        Intent notice = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(CustomHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, notice).setup().get();
        View screen = privacy.getWindow().getDecorView();
        ShadowWebView page = shadowOf(find(screen, WebView.class));
        waitUntil(() -> page.getLastLoadDataWithBaseURL() != null);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("keeps your name, e-mail and login records"));
        assertEquals("Privacy notice", privacy.getTitle().toString());

        // The page finishes loading, as Android tells the screen's client; the answers show a moment later.
        page.getWebViewClient().onPageFinished(find(screen, WebView.class), page.getLastLoadDataWithBaseURL().baseUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertTrue(find(screen, "Agree").isShown() && find(screen, "Disagree").isShown());
        find(screen, "Agree").performClick();
        waitUntil(privacy::isFinishing);
        assertEquals("Y", backend.requests("privacyAgree").get(0).param("agree"));
    }
}

package com.zalroria.android.ui.login;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
}

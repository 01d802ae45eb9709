package com.zalroria.android.wwwAnn;

import android.content.Intent;

import com.zalroria.android.BackendTest;
import com.zalroria.android.ui.www.WwwActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zalroria.android.ui.SignedInTest.screen;
import static com.zalroria.android.ui.SignedInTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WwwAnnTest extends BackendTest {

    @Test
    public void thePortalShowsThePublicAnnouncementsWithoutALogin() throws Exception {
        WwwActivity portal = Robolectric.buildActivity(WwwActivity.class).setup().get();
        waitUntil(() -> screen(portal).contains("Announcements"));
        tap(portal, "Announcements");
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals(WwwAnnActivity.class.getName(), next.getComponent().getClassName());

        WwwAnnActivity anns = Robolectric.buildActivity(WwwAnnActivity.class, next).setup().get();
        waitUntil(() -> screen(anns).contains("Open day for prospective students"));
        assertEquals("1", backend.requests("vAnnounceList").get(0).param("page"));
    }
}

package com.zalroria.android.ui.announce;

import android.content.Intent;

import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnnounceTest extends SignedInTest {

    @Test
    public void theListShowsTheAnnouncementsAndOneOpensWithItsText() throws Exception {
        AnnounceActivity list = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        waitUntil(() -> screen(list).contains("Library opening hours during the winter break"));
        assertTrue(screen(list).containsAll(java.util.List.of("Campus", "Fire drill in the medical building")));

        tap(list, "Library opening hours during the winter break");
        Intent next = shadowOf(list).getNextStartedActivity();
        AnnounceContentActivity item = Robolectric.buildActivity(AnnounceContentActivity.class, next).setup().get();
        waitUntil(() -> screen(item).contains("Li Wen Library"));
        assertEquals("101", backend.requests("announceItemShow").get(0).param("serialNo"));
    }
}

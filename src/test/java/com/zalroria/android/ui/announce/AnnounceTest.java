package com.zalroria.android.ui.announce;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnnounceTest extends SignedInTest {

    @Test
    public void theListShowsTheAnnouncementsAndOneOpensWithItsText() throws Exception {
        AnnounceActivity list = openTile("Announcements");
        waitUntil(() -> screen(list).contains("Library opening hours during the winter break"));
        assertTrue(screen(list).containsAll(java.util.List.of("Campus", "Fire drill in the medical building")));

        tap(list, "Fire drill in the medical building");
        Intent next = shadowOf(list).getNextStartedActivity();
        AnnounceContentActivity item = Robolectric.buildActivity(AnnounceContentActivity.class, next).setup().get();
        waitUntil(() -> screen(item).contains("Tom Hsu General Affairs"));
        assertEquals("95", backend.requests("announceItemShow").get(0).param("serialNo"));
    }

    @Test
    public void theStateFilterAndASearchReloadTheList() throws Exception {
        AnnounceActivity list = openTile("Announcements");
        waitUntil(() -> screen(list).contains("Campus"));
        shadowOf(list).clickMenuItem(R.id.action_expired);
        waitUntil(() -> backend.requests("announceList").size() == 2);
        assertEquals("0", backend.requests("announceList").get(1).param("history"));

        // A search goes across the tabs (no typeDn) and hides them.
        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("library", true);
        waitUntil(() -> backend.requests("announceList").size() == 3);
        Backend.Request sent = backend.requests("announceList").get(2);
        assertEquals("library", sent.param("filter"));
        assertEquals("0", sent.param("history"));
        assertNull(sent.param("typeDn"));
        assertEquals(View.GONE, list.findViewById(R.id.tabs).getVisibility());
    }
}

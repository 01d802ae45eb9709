package com.zalroria.android.ui.search;

import androidx.appcompat.widget.SearchView;

import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SearchTest extends SignedInTest {

    @Test
    public void aSearchShowsTheResultsTheServerFound() throws Exception {
        SearchActivity activity = openTile("Search");
        find(activity.getWindow().getDecorView(), SearchView.class).setQuery("library", true);
        waitUntil(() -> backend.requests("searchEngineList").stream().anyMatch(r -> "library".equals(r.param("searchKwd")))
                && screen(activity).contains("library-rules.pdf"));

        assertTrue(screen(activity).contains("Library opening hours during the winter break"));
    }
}

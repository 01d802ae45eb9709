package com.zalroria.android.ui.search;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class SearchTest extends SignedInTest {

    @Test
    public void aSearchShowsTheResultsTheServerFound() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = launch(SearchActivity.class, intent);
        searchView(activity.getWindow().getDecorView()).setQuery("library", true);
        waitUntil(() -> backend.requests("searchEngineList").stream().anyMatch(r -> "library".equals(r.param("searchKwd")))
                && screen(activity).contains("library-rules.pdf"));

        assertTrue(screen(activity).contains("Library opening hours during the winter break"));
    }

    private static SearchView searchView(android.view.View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                SearchView found = searchView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.zalroria.android.realtime;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.zalroria.android.library.LibraryActivity;
import com.zalroria.android.ui.SignedInTest;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RealTimeTest extends SignedInTest {

    @Test
    public void theTabsShowTodaysCoursesTheWeeksAbsencesAndGradesAndTheLibraryItsOverdueLoans() throws Exception {
        RealTimeActivity tabs = openTile("Real-time");
        List<Fragment> pages = tabs.getSupportFragmentManager().getFragments();
        waitUntil(() -> pages.size() == 4 && pages.stream().allMatch(page -> page(page.getView()) != null));
        String all = pages.stream().map(page -> page(page.getView())).collect(Collectors.joining());
        assertTrue(all, all.contains("Academic English") && all.contains("Personal leave")
                && all.contains("Midterm exam") && all.contains("Introduction to Algorithms"));

        LibraryActivity library = openTile("Library");
        waitUntil(() -> page(library.getWindow().getDecorView()) != null);
        assertTrue(page(library.getWindow().getDecorView()).contains("Molecular Biology of the Cell"));
    }

    /** The HTML that the web view under the view shows, or null. */
    private static String page(android.view.View view) {
        ShadowWebView web = shadowOf(find(Objects.requireNonNull(view), WebView.class));
        return web.getLastLoadDataWithBaseURL() == null ? null : web.getLastLoadDataWithBaseURL().data;
    }
}

package com.zalroria.android.std.grade;

import android.webkit.WebView;

import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GradeTest extends SignedInTest {

    @Test
    public void theGradesShowEachTermsCoursesAndRanks() throws Exception {
        GradeActivity activity = openTile("Grades");
        ShadowWebView page = shadowOf(find(activity.getWindow().getDecorView(), WebView.class));
        waitUntil(() -> page.getLastLoadDataWithBaseURL() != null);

        String html = page.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>114 / 1</h3>") && html.contains("Department rank: 12"));
        assertTrue(html, html.contains("<th>Calculus</th><th>3</th><th>88</th>"));
        assertTrue(html, html.contains("<th>General chemistry</th><th>3</th><th>79</th>"));
    }
}

package com.zalroria.android.ui.today;

import android.app.Activity;

import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.ui.SignedInTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class TodayTest extends SignedInTest {

    @Test
    public void theHomeOpensOnTodaysCards() throws Exception {
        Activity activity = launch(CustomHomeActivity.class, home);
        waitUntil(() -> screen(activity).contains("Library opening hours during the winter break"));

        assertTrue(screen(activity).containsAll(List.of("Department meeting agenda", "Forms waiting for me")));
    }
}

package com.zalroria.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.ui.ai.AiChatActivity;
import com.zalroria.android.ui.aptree.ApTreeActivity;
import com.zalroria.android.ui.market.MarketActivity;
import com.zalroria.android.ui.market.MarketContentActivity;
import com.zalroria.android.ui.rss.RssActivity;
import com.zalroria.android.ui.search.SearchActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home grid's app market, RSS reader and application tree, and the AI assistant. */
public class AppsTest extends SignedInTest {

    private static void waitForText(Activity activity, String text) throws InterruptedException {
        waitUntil(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(seen -> seen.contains(text)));
    }


    @Test
    public void theMarketListsTheApps() throws Exception {
        MarketActivity market = openTile("App market");
        waitForText(market, "Campus Bus");

        assertTrue(texts(market.findViewById(R.id.recyclerView)).containsAll(List.of("Campus Bus", "Library", "Install")));
        assertEquals("android", backend.requests("marketAppList").get(0).param("appType"));
    }

    @Test
    public void tappingAnAppShowsItsDetail() throws Exception {
        MarketActivity market = openTile("App market");
        waitForText(market, "Campus Bus");
        row(market.getWindow().getDecorView(), "Campus Bus").performClick();
        Intent intent = shadowOf(market).getNextStartedActivity();
        assertEquals(MarketContentActivity.class.getName(), intent.getComponent().getClassName());

        MarketContentActivity content = Robolectric.buildActivity(MarketContentActivity.class, intent).setup().get();
        waitForText(content, "Shuttle bus times and stops.");
        assertTrue(texts(content.getWindow().getDecorView()).containsAll(List.of("IT Center", "1.2.0", "12MB")));
        assertEquals("org.example.campusbus", backend.requests("marketAppDetail").get(0).param("packageName"));
    }

    @Test
    public void anAppWithoutItsOwnDownloadOpensItsStorePage() throws Exception {
        MarketActivity market = openTile("App market");
        waitForText(market, "Campus Bus");
        row(market.findViewById(R.id.recyclerView), "Library").performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.example.org/store/apps/details?id=org.example.library", intent.getDataString());
        assertTrue(backend.requests("marketAppDetail").isEmpty());
    }

    @Test
    public void theRssReaderListsTheIconsFeed() throws Exception {
        RssActivity rss = openTile("News feed");
        waitForText(rss, "Holiday schedule of the shuttle bus");

        assertTrue(texts(rss.getWindow().getDecorView()).contains("School of Medicine"));
        assertEquals("cn=news,ou=appIcon", backend.requests("appIconRssShow").get(0).param("iconDn"));
    }

    @Test
    public void theApplicationTreeOpensAFolder() throws Exception {
        ApTreeActivity tree = openTile("Applications");
        waitForText(tree, "Course portal");
        ((ViewPager) tree.findViewById(R.id.pager)).setCurrentItem(1);
        waitForText(tree, "Administrative systems");
        row(tree.getWindow().getDecorView(), "Administrative systems").performClick();

        waitUntil(() -> backend.requests("aptreeList").size() == 2);
        assertEquals("ap=admin", backend.requests("aptreeList").get(1).param("apDn"));
    }

    @Test
    public void aQuestionToTheAssistantIsAnswered() throws Exception {
        // The search's AI answer offers the assistant, which is asked the searched words first.
        SearchActivity search = openTile("Search");
        find(search.getWindow().getDecorView(), SearchView.class).setQuery("Library hours", true);
        waitForText(search, "Ask the AI assistant");
        tap(search, "Ask the AI assistant");
        AiChatActivity chat = launch(AiChatActivity.class, shadowOf(search).getNextStartedActivity());

        waitForText(chat, "9:00 to 17:00");
        assertEquals("Library hours", backend.requests("chat").get(0).param("msg"));
    }
}

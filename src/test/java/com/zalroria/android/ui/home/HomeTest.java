package com.zalroria.android.ui.home;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.ui.web.WebActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends SignedInTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPullReloadsTheGridWithTheChatBadgeAndTheWebAppAndFolderTilesOpenWhatTheyName() throws Exception {
        // As when the network comes back (the app's NetworkCallback): the chat socket that answers the badge connects.
        WebSocketService.getInstance().onConnectionChanged(true);
        waitUntil(() -> WebSocketService.getInstance().getConnectionCount() > 0);
        Activity activity = launch(CustomHomeActivity.class, home);
        tap(activity, "Menu");
        // The tabs' labels take the strip's white, and its indicator lies under the tab tapped.
        View tabs = activity.findViewById(R.id.tabs), menu = find(tabs, "Menu");
        Bitmap strip = Bitmap.createBitmap(tabs.getWidth(), tabs.getHeight(), Bitmap.Config.ARGB_8888);
        tabs.draw(new Canvas(strip));
        assertEquals(Color.WHITE, ((TextView) menu).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.colorAccent), strip.getPixel((menu.getLeft() + menu.getRight()) / 2, tabs.getHeight() - 1));
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> row(root, "Chat") != null);
        // Every tile shows the icon the stand-in serves (real decoding: an empty answer leaves no picture).
        RecyclerView tiles = (RecyclerView) row(root, "Chat").getParent();
        waitUntil(() -> IntStream.range(0, tiles.getChildCount())
                .allMatch(i -> ((ImageView) tiles.getChildAt(i).findViewById(R.id.icon)).getDrawable() != null));
        View view = row(root, "Chat");
        while (!(view instanceof SwipeRefreshLayout)) {
            view = (View) view.getParent();
        }
        SwipeRefreshLayout grid = (SwipeRefreshLayout) view;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 1000; y += 20) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The refresh starts when the spinner's animation ends, which a device's drawing tells the spinner
        // (View.onAnimationEnd) and Robolectric's animations do not.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < grid.getChildCount(); i++) {
            animationEnd.invoke(grid.getChildAt(i));
        }
        waitUntil(() -> backend.requests("appIconIndex").size() == 2 && !grid.isRefreshing());
        assertEquals(List.of("2", "Chat"), texts(row(root, "Chat")));

        WebActivity page = openTile("Campus map");
        assertEquals(Product.getAppUrl() + "campus-map.html?lang=en",
                shadowOf(find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Tapped twice on the same grid, the tile opens the same page: the language goes in once.
        for (int tap = 0; tap < 2; tap++) {
            shadowOf(activity).clearNextStartedActivities();
            row(root, "Campus map").performClick();
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        }
        WebActivity again = launch(WebActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(Product.getAppUrl() + "campus-map.html?lang=en",
                shadowOf(find(again.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // The other app is installed: it starts with the token that ssoToken4App answers.
        ComponentName bus = new ComponentName("org.example.campusbus", "org.example.campusbus.MainActivity");
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(bus);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        apps.addIntentFilterForActivity(bus, launcher);
        Intent app = tapTile(home, "Campus Bus");
        assertEquals(bus, app.getComponent());
        assertEquals("sso-4f2a9c", app.getStringExtra("sessionId"));
        assertEquals("campusBus", backend.requests("ssoToken4App").get(0).param("ou"));

        HomeFolderActivity folder = openTile("Student services");
        waitUntil(() -> screen(folder).contains("Grades"));
        assertFalse(screen(folder).contains("Mail"));
        assertTrue(backend.requests("appIconIndex").stream().anyMatch(r -> "cn=studentFolder,ou=appIcon".equals(r.param("baseDn"))));
    }
}

package com.zalroria.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.websocket.WebSocketService;
import com.zalroria.android.ui.setting.SettingActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in on the app_url port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // What the manifest's androidx.startup provider does when Android starts the app (once a process).
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
        // WorkManager's queue, the chat socket's requests, Cloud's pause (a re-login that an earlier test's socket
        // started ends on a main looper that was reset since) and FileProvider's folders (those of the first test
        // that used it) outlive a test in this JVM: each test starts without what an earlier one left.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).pruneWork().getResult().get();
        WebSocketService.getInstance().clearRequests();
        Cloud.getInstance().reset();
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        String appUrl = RuntimeEnvironment.getApplication().getString(com.zalroria.android.cmu.R.string.app_url);
        backend = Backend.start(Uri.parse(appUrl).getPort());
    }

    @After
    public void stopBackend() {
        // What is still queued on the main thread runs, as it would on a device (ButterKnife's
        // click debouncing re-enables clicks that way).
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper until the condition holds: requests end on other threads and post back to it. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types the user id and password into the login screen and taps Login. */
    protected static CustomLoginActivity typeAndLogin(String userId, String password) {
        CustomLoginActivity activity = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.username)).setText(userId);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
        return activity;
    }

    /** Logs in on the login screen, as a user does, and returns what it started next (the home). */
    protected static Intent logIn(String userId, String password) throws InterruptedException {
        CustomLoginActivity login = typeAndLogin(userId, password);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Opens the home that the login started, shows its grid tab and taps the tile with the title, as a user
     * does; returns what the tile started (types 3 and 4 may ask the stand-in first).
     */
    protected static Intent tapTile(Intent home, String title) throws Exception {
        Activity activity = Robolectric.buildActivity(CustomHomeActivity.class, home).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> row(root, title) != null);
        row(root, title).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the home that the login started, taps its toolbar's settings and the settings item of the key, as a user
     * does; returns what the item started.
     */
    protected static Intent tapSetting(Intent home, String key) {
        Activity activity = Robolectric.buildActivity(CustomHomeActivity.class, home).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_setting);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0)).findPreference(key).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    /** The first text view under the view that shows the text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view (the view itself, too), or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest clickable view around the text under the root, and runs what it posts (SignedInTest.tap
     * walks to the nearest view with a click listener instead). */
    protected static void tapClickable(View root, String text) throws Exception {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitUntil(() -> true);
    }

    /** The row of a list under the root that shows the text. */
    protected static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View cell = view; cell.getParent() instanceof View; cell = (View) cell.getParent()) {
                if (cell.getParent() instanceof RecyclerView) {
                    return cell;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user sees under the view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}

package com.zalroria.android.ui;

import android.app.Activity;
import android.view.View;

import com.zalroria.android.BackendTest;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Tests of screens that need a session: the user logs in on the login screen first, as LoginTest does.
 */
public abstract class SignedInTest extends BackendTest {

    /** What the login screen started: the home. */
    protected android.content.Intent home;

    @Before
    public void logIn() throws Exception {
        home = logIn("alice", "campus-2026");
    }

    /**
     * Starts the screen and lays it out before the stand-in answers (its record() holds the
     * answer while the test holds the backend), as on a device, where the first layout's sync
     * barrier holds back results posted to the main thread until the pages of a pager exist.
     */
    protected <T extends Activity> T launch(Class<T> type, android.content.Intent intent) {
        synchronized (backend) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** Taps the home grid's tile with the title, as a user does, and starts the screen of the class it names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openTile(String title) throws Exception {
        android.content.Intent intent = tapTile(home, title);
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The texts a user sees on the activity's screen. */
    public static java.util.List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the row or button that shows the text, as a user would. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the row or button under the root (a dialog's too) that shows the text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}

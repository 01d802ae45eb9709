package com.zalroria.android.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomHomeActivity;
import com.zalroria.android.custom.CustomLoginActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MailTest extends BackendTest {

    /** Logs in as LoginTest does and returns the home screen it opens. */
    private Activity login() throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(CustomHomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Logs in and taps the home grid's Mail icon; returns the mail screen it opens. */
    private MailActivity openMail() throws Exception {
        Activity home = login();
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> tile(home.getWindow().getDecorView(), "Mail") != null);
        View tile = tile(home.getWindow().getDecorView(), "Mail");
        tile.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MailActivity.class.getName(), intent.getComponent().getClassName());
        MailActivity mail = Robolectric.buildActivity(MailActivity.class, intent).setup().get();
        waitUntil(() -> texts(mail.getWindow().getDecorView()).contains("Library opening hours"));
        return mail;
    }

    /** The clickable grid cell that shows the text. */
    private static View tile(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View cell = view; cell.getParent() instanceof View; cell = (View) cell.getParent()) {
                if (cell.getParent() instanceof RecyclerView) {
                    return cell;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tile(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMailIconShowsTheFoldersAndTheInbox() throws Exception {
        MailActivity mail = openMail();

        List<String> seen = texts(mail.getWindow().getDecorView());
        assertTrue(seen.containsAll(List.of("Timetable for the spring term", "Registry Office", "Library")));
        ((DrawerLayout) mail.findViewById(R.id.drawer)).openDrawer(Gravity.START, false);
        waitUntil(() -> texts(mail.getWindow().getDecorView()).containsAll(List.of("Sent", "Drafts", "Trash")));
        Map<String, List<String>> fetch = backend.requests("mail2FetchMail").get(0).params;
        assertEquals(List.of("INBOX"), fetch.get("folderName"));
        assertEquals(List.of("-1"), fetch.get("fromUid"));
    }
}

package com.zalroria.android.ui.contact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalroria.android.BackendTest;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.CustomLoginActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends BackendTest {

    /** Logs in as alice, as the login screen does. */
    private void login() throws Exception {
        CustomLoginActivity login = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("campus-2026");
        login.findViewById(R.id.login).performClick();
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
    }

    /** Taps the nearest tappable view around the text. */
    private static void tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners()) {
                target = (View) target.getParent();
            }
            target.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void aPersonOfTheOrganisationTreeOpensOnTheirCard() throws Exception {
        login();
        Activity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
        waitUntil(() -> texts(contacts.getWindow().getDecorView()).contains("Bob Lin"));
        tap(contacts.getWindow().getDecorView(), "Bob Lin");

        Activity card = Robolectric.buildActivity(ContactContentActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        waitUntil(() -> true);
        List<String> seen = texts(card.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Bob Lin", "Manager")));
    }
}

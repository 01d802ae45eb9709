package com.zalroria.android.ui.contact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalroria.android.BackendTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends BackendTest {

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
        logIn("alice", "campus-2026");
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

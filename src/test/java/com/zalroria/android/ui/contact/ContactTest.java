package com.zalroria.android.ui.contact;

import android.app.Activity;

import com.zalroria.android.ui.SignedInTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends SignedInTest {

    @Test
    public void aPersonOfTheOrganisationTreeOpensOnTheirCard() throws Exception {
        Activity contacts = openTile("Contacts");
        waitUntil(() -> texts(contacts.getWindow().getDecorView()).contains("Bob Lin"));
        tap(contacts.getWindow().getDecorView(), "Bob Lin");

        Activity card = Robolectric.buildActivity(ContactContentActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        waitUntil(() -> true);
        List<String> seen = texts(card.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.containsAll(List.of("Bob Lin", "Manager")));
    }
}

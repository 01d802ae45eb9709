package com.zalroria.android.ui.contact;

import android.app.Activity;
import android.os.Looper;

import com.zalroria.android.ui.SignedInTest;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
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

    @Test
    public void tappingAGroupOfTheOrganisationTreeShowsItsMembers() throws Exception {
        Activity contacts = openTile("Contacts");
        waitUntil(() -> texts(contacts.getWindow().getDecorView()).contains("Information Office"));
        tap(contacts.getWindow().getDecorView(), "Information Office");

        // The tree adds a group's members 5 ms apart: the clock moves on while waiting.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            return texts(contacts.getWindow().getDecorView()).contains("Carol Wu");
        });
        assertEquals("ou=staff,ou=cmu,dc=cmu", backend.requests("orgtreeApp").get(1).param("start"));
        tap(contacts.getWindow().getDecorView(), "Help Desk");
        waitUntil(() -> texts(contacts.getWindow().getDecorView()).contains("Grace Kuo"));
    }
}

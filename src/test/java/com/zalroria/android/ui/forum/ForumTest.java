package com.zalroria.android.ui.forum;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ForumTest extends SignedInTest {

    @Test
    public void aSubjectShowsItsPostsAndTakesAReply() throws Exception {
        ForumActivity forums = openTile("Forum");
        waitUntil(() -> screen(forums).contains("Announcements board"));
        tap(forums, "Announcements board");
        ForumSubjectActivity subjects = Robolectric.buildActivity(ForumSubjectActivity.class,
                shadowOf(forums).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(subjects).contains("Library opening hours"));
        tap(subjects, "Library opening hours");
        ForumContentActivity posts = Robolectric.buildActivity(ForumContentActivity.class,
                shadowOf(subjects).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(posts).contains("Does that include Saturdays?"));

        shadowOf(posts).clickMenuItem(R.id.action_reply);
        Intent next = shadowOf(posts).getNextStartedActivity();
        ForumEditActivity reply = Robolectric.buildActivity(ForumEditActivity.class, next).setup().get();
        waitUntil(() -> backend.requests("forumContentResponseForm").size() == 1);
        ((EditText) reply.findViewById(R.id.content)).setText("Thanks, noted.");
        shadowOf(reply).clickMenuItem(R.id.action_send);
        waitUntil(() -> reply.isFinishing());

        Backend.Request sent = backend.requests("forumContentResponseApp").get(0);
        assertEquals("s1", sent.param("sNo"));
        assertEquals("fw1", sent.param("fwDn"));
        assertEquals("Thanks, noted.", sent.param("fcContent"));
    }
}

package com.zalroria.android.ui.topic;

import android.view.View;
import android.widget.EditText;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TopicTest extends SignedInTest {

    @Test
    public void aNewReplyIsSentToTheSubject() throws Exception {
        TopicActivity boards = launch(TopicActivity.class, tapTile(home, "Discussion boards"));
        waitUntil(() -> screen(boards).contains("Announcements board"));
        tap(boards, "Announcements board");
        TopicSubjectActivity subjects = launch(TopicSubjectActivity.class, shadowOf(boards).getNextStartedActivity());
        waitUntil(() -> screen(subjects).contains("Library opening hours"));
        tap(subjects, "Library opening hours");
        TopicContentActivity posts = launch(TopicContentActivity.class, shadowOf(subjects).getNextStartedActivity());
        waitUntil(() -> screen(posts).contains("Does that include Saturdays?"));

        // The reply bar's send button (the subject row above has a reply count of the same id).
        EditText comment = posts.findViewById(R.id.comment);
        comment.setText("Thanks, noted.");
        ((View) comment.getParent()).findViewById(R.id.reply).performClick();
        waitUntil(() -> !backend.requests("forumContentResponseApp").isEmpty());

        Backend.Request sent = backend.requests("forumContentResponseApp").get(0);
        assertEquals("Thanks, noted.", sent.param("fcContent"));
        assertEquals("", sent.param("fNo"));
        assertEquals("s1", sent.param("sNo"));
    }
}

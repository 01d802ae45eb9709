package com.zalroria.android.ui.task;

import android.widget.EditText;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskTest extends SignedInTest {

    @Test
    public void theListShowsMyTasksAndANewOneIsSaved() throws Exception {
        TaskActivity tasks = openTile("Tasks");
        waitUntil(() -> screen(tasks).contains("Send the meeting minutes"));
        tasks.findViewById(R.id.add).performClick();
        TaskEditActivity edit = Robolectric.buildActivity(TaskEditActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        // The form fills in (with the first task type) once the types have come.
        waitUntil(() -> screen(edit).contains("Personal"));
        ((EditText) edit.findViewById(R.id.subject)).setText("Order lab gloves");
        ((EditText) edit.findViewById(R.id.content)).setText("Two boxes, size M");
        shadowOf(edit).clickMenuItem(R.id.action_send);
        waitUntil(() -> edit.isFinishing());

        Backend.Request sent = backend.requests("taskSave").get(0);
        // Free text goes percent-encoded.
        assertEquals("Order lab gloves", URLDecoder.decode(sent.param("taskSubject"), StandardCharsets.UTF_8));
        assertEquals("Two boxes, size M", URLDecoder.decode(sent.param("taskContent"), StandardCharsets.UTF_8));
    }

    @Test
    public void aTaskWithoutASubjectIsNotSent() throws Exception {
        TaskActivity tasks = openTile("Tasks");
        tasks.findViewById(R.id.add).performClick();
        TaskEditActivity edit = Robolectric.buildActivity(TaskEditActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        // The form fills in (with the first task type) once the types have come.
        waitUntil(() -> screen(edit).contains("Personal"));
        ((EditText) edit.findViewById(R.id.content)).setText("Two boxes, size M");
        shadowOf(edit).clickMenuItem(R.id.action_send);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please enter a subject."));

        assertTrue(backend.requests("taskSave").isEmpty());
        assertFalse(edit.isFinishing());
    }
}

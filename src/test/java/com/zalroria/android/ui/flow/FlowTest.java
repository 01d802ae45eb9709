package com.zalroria.android.ui.flow;

import android.content.Intent;
import android.text.InputType;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlowTest extends SignedInTest {

    /** Opens the forms from the home grid's tile, as a user does. */
    private FlowActivity openForms() throws Exception {
        Intent tile = tapTile(home, "Forms approval");
        assertEquals(FlowActivity.class.getName(), tile.getComponent().getClassName());
        return launch(FlowActivity.class, tile);
    }

    @Test
    public void aFormWaitingForMeIsOpenedAndApproved() throws Exception {
        FlowActivity todo = openForms();
        waitUntil(() -> screen(todo).contains("Leave application"));
        tap(todo, "Purchase request");
        Intent next = shadowOf(todo).getNextStartedActivity();

        FlowContentActivity form = Robolectric.buildActivity(FlowContentActivity.class, next).setup().get();
        waitUntil(() -> screen(form).contains("Digital oscilloscope for the teaching lab"));
        form.findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Approve");
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The form was sent on."));

        Backend.Request sent = backend.requests("flowAuditSave").get(0);
        assertEquals("e1002", sent.param("id"));
        assertEquals("Approve", sent.param("action"));
    }

    @Test
    public void sendingOnToTheNextAuditorAsksFirst() throws Exception {
        FlowActivity todo = openForms();
        waitUntil(() -> screen(todo).contains("Leave application"));
        tap(todo, "Leave application");
        FlowContentActivity form = Robolectric.buildActivity(FlowContentActivity.class,
                shadowOf(todo).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen(form).contains("Carol Wu"));
        // The editable text area, a page down, opens a text keyboard.
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        rows.scrollBy(0, rows.getHeight());
        waitUntil(() -> find(rows, "Family visit") != null);
        assertEquals(InputType.TYPE_CLASS_TEXT, ((TextView) find(rows, "Family visit")).getInputType() & InputType.TYPE_MASK_CLASS);
        form.findViewById(R.id.next).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "陳核");
        waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Send to the next auditor: Dean?"));
        assertTrue(backend.requests("flowAuditSave").isEmpty());

        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        waitUntil(() -> backend.requests("flowAuditSave").size() == 1);
        assertEquals("陳核", backend.requests("flowAuditSave").get(0).param("action"));
    }
}

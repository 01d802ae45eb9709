package com.zalroria.android.ui.training;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TrainingTest extends SignedInTest {

    /** Opens the classes from the home grid's tile and a class's detail from the list. */
    private TrainingContentActivity openClass() throws Exception {
        TrainingActivity classes = openTile("Training");
        waitUntil(() -> row(classes.getWindow().getDecorView(), "Information security basics") != null);
        row(classes.getWindow().getDecorView(), "Information security basics").performClick();
        Intent intent = shadowOf(classes).getNextStartedActivity();
        TrainingContentActivity content = Robolectric.buildActivity(TrainingContentActivity.class, intent).setup().get();
        waitUntil(() -> texts(content.getWindow().getDecorView()).contains("Know the common threats and how to avoid them."));
        return content;
    }


    @Test
    public void aClassOpensItsDetail() throws Exception {
        TrainingContentActivity content = openClass();

        assertTrue(texts(content.getWindow().getDecorView()).contains("Room 301"));
        Backend.Request last = backend.requests("trainingClassSearchListApp").get(backend.requests("trainingClassSearchListApp").size() - 1);
        assertEquals("tcb1", last.param("tcbId"));
    }

    @Test
    public void applyingForAClassSendsTheApplication() throws Exception {
        TrainingContentActivity content = openClass();
        content.findViewById(R.id.self).performClick();
        Intent intent = shadowOf(content).getNextStartedActivity();
        TrainingApplyActivity apply = Robolectric.buildActivity(TrainingApplyActivity.class, intent).setup().get();
        apply.findViewById(R.id.tech).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Networking").performClick();
        apply.findViewById(R.id.confirm).performClick();
        waitUntil(() -> !backend.requests("trainingApplySave").isEmpty());

        Backend.Request save = backend.requests("trainingApplySave").get(0);
        assertEquals("tcb1", save.param("itemNo"));
        assertEquals("net", save.param("techCertifySubject"));
    }
}

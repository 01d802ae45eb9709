package com.zalroria.android.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QaTest extends SignedInTest {



    private static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText && view.getVisibility() == View.VISIBLE) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void askingInALiveQaSubjectSendsTheQuestionWithItsFile() throws Exception {
        QaActivity list = openTile("Live Q&A");
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("All-hands meeting questions"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("New library system briefing"));

        tapClickable(list.getWindow().getDecorView(), "All-hands meeting questions");
        QaQuestionActivity questions = Robolectric.buildActivity(QaQuestionActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(questions.getWindow().getDecorView()).contains("Will the slides be shared afterwards?"));
        assertEquals(List.of("qa1"), backend.requests("instantQaQuestionList").get(0).params.get("subjectId"));
        questions.findViewById(R.id.add).performClick();

        QaQuestionAddActivity add = Robolectric.buildActivity(QaQuestionAddActivity.class, shadowOf(questions).getNextStartedActivity()).setup().get();
        edits(add.getWindow().getDecorView(), new ArrayList<>()).get(0).setText("Is there a recording?");
        File slide = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slide.txt");
        Files.writeString(slide.toPath(), "page 12");
        // The user allows what the file chooser asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Utils.getCameraPermissions());
        add.findViewById(R.id.add).performClick();
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(slide)));
        shadowOf(add).clickMenuItem(R.id.action_send);

        waitUntil(() -> !backend.requests("instantQaQuestionUpdate").isEmpty());
        Map<String, List<String>> sent = backend.requests("instantQaQuestionUpdate").get(0).params;
        assertEquals(List.of("qa1"), sent.get("subjectId"));
        assertEquals(List.of("Is there a recording?"), sent.get("qContent"));
        assertEquals(List.of("0"), sent.get("anonymous"));
        assertEquals(List.of("slide.txt"), sent.get("file"));
        assertArrayEquals(Files.readAllBytes(slide.toPath()), backend.requests("instantQaQuestionUpdate").get(0).files.get("slide.txt"));
        waitUntil(add::isFinishing);
    }
}

package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.SignedInTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionTest extends SignedInTest {



    @Test
    public void aQuestionnaireOfTheListOpensWithItsSubjects() throws Exception {
        QuestionActivity list = openTile("Questionnaires");
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Staff satisfaction survey"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("Department outing destination"));
        assertEquals(List.of("2"), backend.requests("questionaryListM").get(0).params.get("status"));

        tapClickable(list.getWindow().getDecorView(), "Staff satisfaction survey");
        Intent intent = shadowOf(list).getNextStartedActivity();
        QuestionContentActivity content = Robolectric.buildActivity(QuestionContentActivity.class, intent).setup().get();
        waitUntil(() -> texts(content.getWindow().getDecorView()).contains("2026/12/31 17:00"));
        content.findViewById(R.id.action).performClick();

        QuestionEditActivity edit = Robolectric.buildActivity(QuestionEditActivity.class, shadowOf(content).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(edit.getWindow().getDecorView()).containsAll(List.of("How satisfied are you with your workplace?", "Very satisfied")));
        assertEquals(List.of("q1001"), backend.requests("questionaryInputForm").get(0).params.get("questionaryDn"));
        assertEquals(List.of("1"), backend.requests("questionaryInputForm").get(0).params.get("type"));
        // The free-text row, a page down, opens a text keyboard.
        RecyclerView rows = edit.findViewById(R.id.recyclerView);
        rows.scrollBy(0, rows.getHeight());
        waitUntil(() -> row(rows, "Suggestions") != null);
        EditText suggestions = row(rows, "Suggestions").findViewById(R.id.edit);
        assertEquals(InputType.TYPE_CLASS_TEXT, suggestions.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void creatingAVoteSendsItsOptionsMembersAndSettings() throws Exception {
        // The home grid's questionary2 tile opens the list of questionnaires and votes.
        QuestionActivity list = openTile("Votes");
        waitUntil(() -> texts(list.getWindow().getDecorView()).contains("Department outing destination"));
        assertEquals(List.of("1,4"), backend.requests("questionaryListM").get(0).params.get("typeId"));
        list.findViewById(R.id.add).performClick();

        QuestionVoteActivity vote = Robolectric.buildActivity(QuestionVoteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) vote.findViewById(R.id.subject)).setText("Year-end party venue");
        // The screen opens with the two option rows a vote needs.
        waitUntil(() -> true);
        RecyclerView rows = vote.findViewById(R.id.recyclerView);
        ((EditText) rows.getChildAt(0).findViewById(R.id.option)).setText("Harbour restaurant");
        ((EditText) rows.getChildAt(1).findViewById(R.id.option)).setText("Campus hall");
        ((EditText) vote.findViewById(R.id.phone)).setText("02-1234-5678");
        vote.findViewById(R.id.select).performClick();
        waitUntil(() -> true);
        // The people picker answers as it does: the picked people as JSON under "people".
        Intent picker = shadowOf(vote).getNextStartedActivity();
        shadowOf(vote).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("people", "[{\"id\":\"bob\",\"displayName\":\"Bob Lin\"}]"));
        vote.findViewById(R.id.done).performClick();
        waitUntil(() -> !backend.requests("questionaryAppSettingOther").isEmpty());
        List<Backend.Request> options = backend.requests("questionaryAppSettingOption");
        assertEquals("Harbour restaurant", options.get(0).param("optionValue"));
        assertEquals("Campus hall", options.get(1).param("optionValue"));
        Backend.Request added = backend.requests("questionaryAppVoteAdd").get(0);
        assertEquals("Year-end party venue", added.param("fieldName"));
        assertEquals("opt-3001", added.param("fieldOption"));
        assertEquals("bob", backend.requests("questionaryMemberAdd").get(0).param("memberDn"));
        Backend.Request other = backend.requests("questionaryAppSettingOther").get(0);
        assertEquals("q3001", other.param("questionaryDn"));
        assertEquals("02-1234-5678", other.param("telNo"));
        waitUntil(vote::isFinishing);
    }
}

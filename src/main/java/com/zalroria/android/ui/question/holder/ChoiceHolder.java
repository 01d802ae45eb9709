/*
 * Row for choice-type subjects. bindValues builds a fresh option adapter for the nested list from
 * the read-only and single flags and hands it the subject. onPostBind then wires option clicks to
 * updateRelatedSubjects. A click hides every subject linked to any of this row's options, shows
 * the ones linked to the clicked option if it is now checked, and refreshes the whole subject
 * list.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.question.adapter.QuestionOptionAdapter;
import com.zalroria.android.ui.question.adapter.QuestionSubjectAdapter;
import com.zalroria.android.ui.question.model.QuestionOption;

import java.util.List;

public class ChoiceHolder extends BaseHolder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private QuestionOptionAdapter optionAdapter;

    public ChoiceHolder(View itemView, QuestionSubjectAdapter subjectAdapter, boolean single) {
        super(itemView, subjectAdapter, single);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onPostBind() {
        // optionAdapter is created anew in each bindValues, so the listener has to be set here,
        // after bindValues, on every bind.
        optionAdapter.setListener(this::updateRelatedSubjects);
    }

    private void updateRelatedSubjects(QuestionOption item) {

        // Example: option A links subjects 3 and 4, and option B links subject 5. Checking B hides
        // 3, 4 and 5, then shows 5 again; unchecking B leaves all three hidden.
        for (QuestionOption option : (List<QuestionOption>) getQuestionSubject().getAnsOption()) {
            getSubjectAdapter().setVisibilityFor(option.getRelations(), false);
        }

        if (item.isChecked()) {
            getSubjectAdapter().setVisibilityFor(item.getRelations(), true);
        }

        // A full refresh is used because the visibility change can touch rows anywhere in the
        // list.
        getSubjectAdapter().notifyDataSetChanged();
    }

    @Override
    protected void bindValues() {
        optionAdapter = new QuestionOptionAdapter(isReadOnly(), isSingle());
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(optionAdapter);
        optionAdapter.bindSubject(getQuestionSubject());
    }
}

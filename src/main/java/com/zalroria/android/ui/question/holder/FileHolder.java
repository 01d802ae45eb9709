/*
 * Row for file-type subjects that shows only the subject's title text. Unlike BaseHolder rows, it
 * has no number, answer, explanation or read-only handling. bind stores the subject and then sets
 * the title from its subject option.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.question.model.QuestionSubject;

public class FileHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.subject)
    TextView subject;

    private QuestionSubject questionSubject;

    public FileHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bind(QuestionSubject item) {
        setQuestionSubject(item);
        bindTitle();
    }

    private void bindTitle() {
        subject.setText(questionSubject.getSubject().getOption());
    }

    private void setQuestionSubject(QuestionSubject questionSubject) {
        this.questionSubject = questionSubject;
    }
}

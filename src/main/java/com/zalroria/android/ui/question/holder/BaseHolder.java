/*
 * Common base for rows in the question subject list. It fills the shared views (number, title,
 * required marker, content, standard answer, explanation and limit text) from a QuestionSubject
 * and leaves the answer area to subclasses. bind stores the subject, fills the shared views, then
 * calls bindValues and onPostBind in that order. Read-only mode comes from the owning subject
 * adapter. The standard answer and the explanation appear only in read-only mode when the user's
 * answer is wrong.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.question.adapter.QuestionSubjectAdapter;
import com.zalroria.android.ui.question.model.QuestionOption;
import com.zalroria.android.ui.question.model.QuestionSubject;

import java.util.List;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.subject)
    TextView subject;

    @BindView(R.id.require)
    TextView require;

    @BindView(R.id.answer)
    TextView answer;

    @BindView(R.id.explain)
    TextView explain;

    @BindView(R.id.max)
    TextView max;

    private QuestionSubject questionSubject;
    private QuestionSubjectAdapter subjectAdapter;
    private boolean single;

    /**
     * The flag and the adapter are stored before the views are bound, so they are already in place
     * when subclass constructors and later binds read them.
     */
    public BaseHolder(View itemView, QuestionSubjectAdapter subjectAdapter, boolean single) {
        super(itemView);

        setSingle(single);
        setSubjectAdapter(subjectAdapter);

        ButterKnife.bind(this, itemView);
    }

    protected abstract void bindValues();

    /**
     * Hook that runs after bindValues, so subclasses can attach listeners to whatever bindValues
     * just created.
     */
    protected void onPostBind() {}

    public void bind(QuestionSubject item) {
        setQuestionSubject(item);
        updateViews();
        bindValues();
        onPostBind();
    }

    private void updateViews() {
        number.setText(String.valueOf(questionSubject.getNo()));
        subject.setText(questionSubject.getSubject().getOption());
        require.setVisibility(questionSubject.getRequireVisibility());
        content.setVisibility(questionSubject.getVisibility());
        answer.setVisibility(getAnswerVisibility());
        explain.setVisibility(getExplainVisibility());
        max.setVisibility(questionSubject.getMaxVisibility());
        answer.setText(questionSubject.getAnswerLabel());
        explain.setText(questionSubject.getFirstDetail());
        max.setText(questionSubject.getMaxText());
    }

    private int getExplainVisibility() {
        // All three conditions must hold: read-only, a wrong answer and a non-empty first detail.
        // For example, an editable row never shows the explanation, even when its answer is wrong.
        if (isReadOnly() && hasWrongAnswer() && !getQuestionSubject().getFirstDetail().isEmpty()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    private int getAnswerVisibility() {
        if (isReadOnly() && hasWrongAnswer() && !getQuestionSubject().getStandardAns().isEmpty()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    /**
     * For choice-type subjects, the first answer option is checked against the standard answers
     * before the loop, which needs the option list to have at least one entry. The loop then
     * reports a wrong answer for any checked option that is missing from the standard answers;
     * unchecked options never count.
     */
    private boolean hasWrongAnswer() {

        if (getQuestionSubject().isChoiceType()
                && !getQuestionSubject().getStandardAns().contains(getQuestionSubject().getAnsOption().get(0))) {

            return true;
        }

        for (QuestionOption option : (List<QuestionOption>) getQuestionSubject().getAnsOption()) {

            if (option.isChecked() && !getQuestionSubject().getStandardAns().contains(option)) {
                return true;
            }
        }

        return false;
    }

    private void setSubjectAdapter(QuestionSubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }

    private void setQuestionSubject(QuestionSubject questionSubject) {
        this.questionSubject = questionSubject;
    }

    private void setSingle(boolean single) {
        this.single = single;
    }

    QuestionSubjectAdapter getSubjectAdapter() {
        return subjectAdapter;
    }

    QuestionSubject getQuestionSubject() {
        return questionSubject;
    }

    /**
     * Read-only state is not stored in the holder; it is read from the subject adapter on each
     * call.
     */
    boolean isReadOnly() {
        return getSubjectAdapter().isReadOnly();
    }

    boolean isSingle() {
        return single;
    }
}

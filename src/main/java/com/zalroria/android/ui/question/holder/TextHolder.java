/*
 * Row for free-text subjects, whose answer lives in the text of the first answer option.
 * bindValues copies that text into the editor and sets the length limit, line mode and enabled
 * state. onPostBind then attaches this holder as a text watcher. Each edit writes the new text
 * back into the same option and, after a short delay, asks the subject adapter to refresh.
 */
package com.zalroria.android.ui.question.holder;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.question.adapter.QuestionSubjectAdapter;
import com.zalroria.android.ui.question.model.QuestionOption;

public class TextHolder extends BaseHolder implements TextWatcher {

    @BindView(R.id.edit)
    EditText edit;

    public TextHolder(View itemView, QuestionSubjectAdapter subjectAdapter, boolean single) {
        super(itemView, subjectAdapter, single);
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void onPostBind() {
        edit.addTextChangedListener(this);
    }

    @Override
    protected void bindValues() {
        // A limit of zero means none was set, so the filter falls back to 255 characters. For
        // example, a limit of 50 allows 50 characters and a limit of 0 allows 255.
        int maxLength = getQuestionSubject().getMaxLimit();
        edit.setText(((QuestionOption) getQuestionSubject().getAnsOption().get(0)).getOption());
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength == 0 ? 255 : maxLength)});
        // Rows marked single are single-line; other rows allow multiple lines, at least 4.
        edit.setInputType(isSingle() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edit.setSingleLine(isSingle());
        edit.setMinLines(isSingle() ? 1 : 4);
        // Read-only rows disable the editor, so the user cannot change the stored answer there.
        edit.setEnabled(!isReadOnly());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The option is updated on every text change, so the model always holds the editor's current
     * text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((QuestionOption) getQuestionSubject().getAnsOption().get(0)).setOption(s.toString());
        // A Handler built without arguments uses the calling thread's looper, here the UI thread,
        // so the refresh runs there 250 ms later.
        new Handler().postDelayed(this::notifyAdapterChanged, 250L);
    }

    private void notifyAdapterChanged() {
        // Any exception from the refresh is printed and dropped, so a failed notification does not
        // interrupt typing.
        try {
            getSubjectAdapter().notifyItemChanged(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

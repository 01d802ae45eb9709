package com.zalroria.android.ui.question.adapter;

import com.zalroria.android.databinding.AdapterQuestionMgrResultUserAnswerBinding;
import com.zalroria.android.ui.question.model.QuestionMgrResultUserAnswer;

/**
 * Rows of one person's answers: each question (option) with the answer given.
 */
public class QuestionMgrResultUserAnswerAdapter
        extends BindingAdapter<QuestionMgrResultUserAnswer, AdapterQuestionMgrResultUserAnswerBinding> {

    public QuestionMgrResultUserAnswerAdapter() {
        super(AdapterQuestionMgrResultUserAnswerBinding::inflate);
    }

    @Override
    protected void bind(AdapterQuestionMgrResultUserAnswerBinding binding, QuestionMgrResultUserAnswer item) {
        binding.option.setText(item.getOption());
        binding.answer.setText(item.getAnswer());
    }
}

package com.zalroria.android.ui.question.adapter;

import com.zalroria.android.databinding.AdapterQuestionMgrResultNotBinding;
import com.zalroria.android.ui.question.model.QuestionMgrResultNot;

/**
 * Rows of the people who have not answered a questionnaire: department and name.
 */
public class QuestionMgrResultNotAdapter extends BindingAdapter<QuestionMgrResultNot, AdapterQuestionMgrResultNotBinding> {

    public QuestionMgrResultNotAdapter() {
        super(AdapterQuestionMgrResultNotBinding::inflate);
    }

    @Override
    protected void bind(AdapterQuestionMgrResultNotBinding binding, QuestionMgrResultNot item) {
        binding.deptView.setText(item.getDept());
        binding.nameView.setText(item.getName());
    }
}

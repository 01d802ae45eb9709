package com.zalroria.android.ui.question.adapter;

import com.zalroria.android.databinding.AdapterQuestionMgrResultUserBinding;
import com.zalroria.android.ui.question.model.QuestionMgrResultUser;

/**
 * Rows of the people who answered a questionnaire: title and department, name, and the date
 * they answered. A tap hands the row's QuestionMgrResultUser to the listener.
 */
public class QuestionMgrResultUserAdapter extends BindingAdapter<QuestionMgrResultUser, AdapterQuestionMgrResultUserBinding> {

    private OnItemClickListener itemClickListener;

    public QuestionMgrResultUserAdapter() {
        super(AdapterQuestionMgrResultUserBinding::inflate);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bind(AdapterQuestionMgrResultUserBinding binding, QuestionMgrResultUser item) {
        binding.dept.setText(item.getHeader());
        binding.name.setText(item.getName());
        binding.time.setText(item.getDateText());
        binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(item);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionMgrResultUser item);
    }
}

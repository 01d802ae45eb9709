package com.zalroria.android.ui.question.adapter;

import com.zalroria.android.databinding.AdapterQuestionMgrBinding;
import com.zalroria.android.ui.question.model.QuestionMgr;

/**
 * Rows of the manager's questionnaire list: the title and the date range. A tap hands the row's
 * QuestionMgr to the listener.
 */
public class QuestionMgrAdapter extends BindingAdapter<QuestionMgr, AdapterQuestionMgrBinding> {

    private OnItemClickListener itemClickListener;

    public QuestionMgrAdapter() {
        super(AdapterQuestionMgrBinding::inflate);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void bind(AdapterQuestionMgrBinding binding, QuestionMgr item) {
        binding.titleView.setText(item.getTitle());
        binding.timeView.setText(item.getDateRange());
        binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(item);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionMgr item);
    }
}

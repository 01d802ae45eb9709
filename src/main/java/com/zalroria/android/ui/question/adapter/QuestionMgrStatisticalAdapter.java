package com.zalroria.android.ui.question.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalroria.android.databinding.AdapterQuestionMgrStatisticalBinding;
import com.zalroria.android.databinding.AdapterQuestionMgrStatisticalOptionBinding;
import com.zalroria.android.ui.question.model.QuestionMgrStatistical;


/**
 * One row per subject of a questionnaire: the subject, then a row per option with its vote count,
 * its share of the subject's answers and a bar of that share.
 */
public class QuestionMgrStatisticalAdapter extends BindingAdapter<QuestionMgrStatistical, AdapterQuestionMgrStatisticalBinding> {

    public QuestionMgrStatisticalAdapter() {
        super(AdapterQuestionMgrStatisticalBinding::inflate);
    }

    @Override
    protected void bind(AdapterQuestionMgrStatisticalBinding binding, QuestionMgrStatistical item) {
        binding.subject.setText(item.getSubjectText());
        binding.recycler.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        OptionAdapter options = new OptionAdapter(item.getTotalSize());
        options.setItems(item.getOptionCountList());
        binding.recycler.setAdapter(options);
    }

    /**
     * The options of one subject, each measured against the subject's total.
     */
    static class OptionAdapter
            extends BindingAdapter<QuestionMgrStatistical.OptionCount, AdapterQuestionMgrStatisticalOptionBinding> {
        private final int totalSize;

        OptionAdapter(int totalSize) {
            super(AdapterQuestionMgrStatisticalOptionBinding::inflate);
            this.totalSize = totalSize;
        }

        @Override
        protected void bind(AdapterQuestionMgrStatisticalOptionBinding binding, QuestionMgrStatistical.OptionCount option) {
            binding.option.setText(option.getOptionText());
            binding.count.setText(option.getCountText());
            binding.percent.setText(option.getPercentText(totalSize));
            binding.progress.setProgress(option.getPercent(totalSize));
        }
    }
}

package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.databinding.AdapterQuestionMgrStatisticalBinding;
import com.zalroria.android.databinding.AdapterQuestionMgrStatisticalOptionBinding;
import com.zalroria.android.ui.question.model.QuestionMgrStatistical;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per subject of a questionnaire: the subject, then a row per option with its vote count,
 * its share of the subject's answers and a bar of that share.
 */
public class QuestionMgrStatisticalAdapter extends RecyclerView.Adapter<QuestionMgrStatisticalAdapter.ViewHolder> {

    private List items = new ArrayList();

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterQuestionMgrStatisticalBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionMgrStatistical item = (QuestionMgrStatistical) items.get(position);
        holder.binding.subject.setText(item.getSubjectText());
        holder.binding.recycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.binding.recycler.setAdapter(new OptionAdapter(item.getOptionCountList(), item.getTotalSize()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterQuestionMgrStatisticalBinding binding;

        ViewHolder(AdapterQuestionMgrStatisticalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The options of one subject, each measured against the subject's total.
     */
    static class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
        private final List options;
        private final int totalSize;

        OptionAdapter(List options, int totalSize) {
            this.options = options;
            this.totalSize = totalSize;
        }

        @NonNull
        @Override
        public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OptionHolder(AdapterQuestionMgrStatisticalOptionBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
            QuestionMgrStatistical.OptionCount option = (QuestionMgrStatistical.OptionCount) options.get(position);
            holder.binding.option.setText(option.getOptionText());
            holder.binding.count.setText(option.getCountText());
            holder.binding.percent.setText(option.getPercentText(totalSize));
            holder.binding.progress.setProgress(option.getPercent(totalSize));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        static class OptionHolder extends RecyclerView.ViewHolder {
            final AdapterQuestionMgrStatisticalOptionBinding binding;

            OptionHolder(AdapterQuestionMgrStatisticalOptionBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

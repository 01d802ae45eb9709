package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.databinding.AdapterQuestionMgrResultUserAnswerBinding;
import com.zalroria.android.ui.question.model.QuestionMgrResultUserAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one person's answers: each question (option) with the answer given.
 */
public class QuestionMgrResultUserAnswerAdapter extends RecyclerView.Adapter<QuestionMgrResultUserAnswerAdapter.ViewHolder> {

    private List items = new ArrayList();

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterQuestionMgrResultUserAnswerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionMgrResultUserAnswer item = (QuestionMgrResultUserAnswer) items.get(position);
        holder.binding.option.setText(item.getOption());
        holder.binding.answer.setText(item.getAnswer());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterQuestionMgrResultUserAnswerBinding binding;

        ViewHolder(AdapterQuestionMgrResultUserAnswerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.databinding.AdapterQuestionMgrResultNotBinding;
import com.zalroria.android.ui.question.model.QuestionMgrResultNot;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the people who have not answered a questionnaire: department and name.
 */
public class QuestionMgrResultNotAdapter extends RecyclerView.Adapter<QuestionMgrResultNotAdapter.ViewHolder> {

    private List items = new ArrayList();

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterQuestionMgrResultNotBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionMgrResultNot item = (QuestionMgrResultNot) items.get(position);
        holder.binding.deptView.setText(item.getDept());
        holder.binding.nameView.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterQuestionMgrResultNotBinding binding;

        ViewHolder(AdapterQuestionMgrResultNotBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.databinding.AdapterQuestionMgrResultUserBinding;
import com.zalroria.android.ui.question.model.QuestionMgrResultUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the people who answered a questionnaire: title and department, name, and the date
 * they answered. A tap hands the row's QuestionMgrResultUser to the listener.
 */
public class QuestionMgrResultUserAdapter extends RecyclerView.Adapter<QuestionMgrResultUserAdapter.ViewHolder> {

    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterQuestionMgrResultUserBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionMgrResultUser item = (QuestionMgrResultUser) items.get(position);
        holder.binding.dept.setText(item.getHeader());
        holder.binding.name.setText(item.getName());
        holder.binding.time.setText(item.getDateText());
        holder.binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterQuestionMgrResultUserBinding binding;

        ViewHolder(AdapterQuestionMgrResultUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionMgrResultUser user);
    }
}

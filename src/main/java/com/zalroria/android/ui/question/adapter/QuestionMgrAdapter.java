package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.databinding.AdapterQuestionMgrBinding;
import com.zalroria.android.ui.question.model.QuestionMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the manager's questionnaire list: the title and the date range. A tap hands the row's
 * QuestionMgr to the listener.
 */
public class QuestionMgrAdapter extends RecyclerView.Adapter<QuestionMgrAdapter.ViewHolder> {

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
        return new ViewHolder(AdapterQuestionMgrBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionMgr item = (QuestionMgr) items.get(position);
        holder.binding.titleView.setText(item.getTitle());
        holder.binding.timeView.setText(item.getDateRange());
        holder.binding.getRoot().setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterQuestionMgrBinding binding;

        ViewHolder(AdapterQuestionMgrBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionMgr item);
    }
}

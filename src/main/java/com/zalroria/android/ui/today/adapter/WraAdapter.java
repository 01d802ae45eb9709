package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.today.model.Today;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending counts of other systems on the today page.
 */
public class WraAdapter extends RecyclerView.Adapter<WraAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(Today.WraCount count);
    }

    private final List<Today.WraCount> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_wra, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Today.WraCount item = items.get(position);
        holder.mTitle.setText(item.getName());
        holder.mCount.setText(item.getCount());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mCount;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mCount = view.findViewById(R.id.count);
        }
    }
}

package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the today page: one row layout per item; a tap on a row hands its item on.
 */
public abstract class TodayAdapter<T> extends RecyclerView.Adapter<TodayAdapter.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final int layoutId;
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener<T> listener;

    TodayAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /** Shows the item in the row's views. */
    abstract void bind(ViewHolder holder, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        bind(holder, item);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The views of a row; those its layout lacks are null. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mTitle;
        final TextView mSubtitle;
        final TextView mTime;
        final TextView mCount;

        ViewHolder(View view) {
            super(view);
            mIcon = view.findViewById(R.id.icon);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mTime = view.findViewById(R.id.time);
            mCount = view.findViewById(R.id.count);
        }
    }
}

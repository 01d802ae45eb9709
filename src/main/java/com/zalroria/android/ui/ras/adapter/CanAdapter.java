package com.zalroria.android.ui.ras.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are plain strings, one per row. Tapping a row hands that same string to the click listener.
 */
public class CanAdapter extends RecyclerView.Adapter<CanAdapter.ViewHolder> {

    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;

    /**
     * Replaces the whole list with the given entries and redraws every row. Entries must be
     * CharSequence, or binding throws.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.can.setText((CharSequence) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.zalroria.android.cmu.R.layout.adapter_ras_can, parent, false));
    }

    public CanAdapter() {
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(com.zalroria.android.cmu.R.id.can)
        TextView can;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before the first tap. Each entry is also cast to String here.
            itemClickListener.onItemClick((String) items.get(getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {

        void onItemClick(String canResponse);
    }
}

/*
 * Feeds a RecyclerView with ApTree entries. setItems replaces the held list and redraws it.
 * onCreateViewHolder inflates a row, and onBindViewHolder fills its title and lets the entry load
 * its own icon. Each row's click handler reads the entry at its position and routes it to the
 * registered listener, as a folder click or as an item open.
 */
package com.zalroria.android.ui.aptree.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.aptree.model.ApTree;

import java.util.ArrayList;
import java.util.List;

public class ApTreeAdapter extends RecyclerView.Adapter<ApTreeAdapter.ViewHolder> {

    /**
     * Untyped list whose elements are cast to ApTree when read. setItems copies references into
     * it, so later changes to the caller's list do not show here.
     */
    private final List items = new ArrayList<>();

    private OnItemClickListener listener;

    /**
     * Clears before adding so the list is replaced, not appended to. A null argument throws in
     * addAll after the old items were already cleared.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApTree aptree = (ApTree) items.get(position);
        holder.title.setText(aptree.getDisplayName());

        aptree.loadIcon(holder.icon);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.adapter_aptree, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemOpen(ApTree apTree);

        void onFolderClick(ApTree apTree);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title) TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is the row's position as laid out at click time. listener must
            // have been set through setOnItemClickListener before any click, because it is called
            // without a null check.
            ApTree aptree = (ApTree) items.get(getLayoutPosition());

            // Folders, as judged by ApTree.isFolder, go to onFolderClick, and every other entry
            // goes to onItemOpen.
            if (aptree.isFolder()) {
                listener.onFolderClick(aptree);
            } else {
                listener.onItemOpen(aptree);
            }
        }
    }
}

/*
 * Base adapter for paged lists in which the items list also holds the footer: an Integer entry is
 * shown as a FooterHolder row, and every other entry as a normal item that the subclass creates
 * and binds.
 */
package com.zalroria.android.custom.recyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.custom.recyclerview.holder.FooterHolder;

import java.util.List;

public abstract class LoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract List getItems();

    public abstract void addFooter();

    public abstract void clear();

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Does nothing by default; subclasses override it to fill item views.
     */
    protected void bindItem(final RecyclerView.ViewHolder holder, Object item) {
    }

    public void removeFooter() {
        if (getItems().isEmpty()) return;

        int position = getItems().size() - 1;
        Object lastElement = getItems().get(position);

        // Only a trailing Integer counts as the footer; if the last entry is anything else,
        // nothing is removed.
        if (lastElement instanceof Integer) {
            getItems().remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        // Counts footer entries too, since they live in the same list.
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // 3 = footer, 2 = item
        if (getItems().get(position) instanceof Integer)
            return 3;
        else
            return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3)
            return FooterHolder.create(parent);
        else
            return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Footer rows are never bound; only type 2 rows reach bindItem.
        if (viewType == 2) bindItem(holder, getItems().get(position));
    }
}

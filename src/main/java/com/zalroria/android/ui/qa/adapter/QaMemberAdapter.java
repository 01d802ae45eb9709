/*
 * Shows a read-only list of QaMember entries in a RecyclerView, each row with uid, name and icon.
 * setItems replaces the content and redraws every row. There is no click handling, so the rows
 * only display data.
 */
package com.zalroria.android.ui.qa.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.qa.model.QaMember;

import java.util.ArrayList;
import java.util.List;

public class QaMemberAdapter extends RecyclerView.Adapter<QaMemberAdapter.ViewHolder> {

    /**
     * The adapter owns this list. Reads cast its elements to QaMember, so it must hold only that
     * type.
     */
    private List items = new ArrayList();

    public QaMemberAdapter() {
    }

    /**
     * Copies the elements, so the caller may reuse or change its own list afterwards. The whole
     * list is redrawn rather than compared.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_qa_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QaMember item = (QaMember) items.get(position);

        holder.uid.setText(item.getUid());
        holder.name.setText(item.getName());
        // getIconRes must return a drawable resource id, since setImageResource loads from
        // resources.
        holder.icon.setImageResource(item.getIconRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(com.zalroria.android.cmu.R.id.name)
        TextView name;
        @BindView(com.zalroria.android.cmu.R.id.uid)
        TextView uid;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView once, so binding a row only sets
            // data.
            ButterKnife.bind(this, itemView);
        }
    }
}

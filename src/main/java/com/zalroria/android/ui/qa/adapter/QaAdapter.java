/*
 * Shows a list of Qa entries in a RecyclerView, one row per entry with creator, subject, date and
 * a status colour. setItems replaces the whole list and redraws it. updateItem patches the status
 * of one entry in place and redraws only that row. Each row's views are found once in ViewHolder
 * and refilled from the list each time onBindViewHolder runs. A tap on a row goes to the listener
 * given through setOnItemClickListener.
 */
package com.zalroria.android.ui.qa.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.qa.model.Qa;

import java.util.ArrayList;
import java.util.List;

public class QaAdapter extends RecyclerView.Adapter<QaAdapter.ViewHolder> {

    /**
     * The adapter owns this list. Every read casts its elements to Qa, so it must hold only Qa
     * objects.
     */
    private List items = new ArrayList();
    private OnItemClickListener itemClickListener;

    public QaAdapter() {
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not show until setItems is called again.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_qa, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Qa item = (Qa) items.get(position);

        holder.name.setText(item.getCreatorName());
        holder.subject.setText(item.getSubject());
        holder.date.setText(item.getCreateDateText());
        holder.status.setText(item.getStatusText());
        // The same status colour tints both the text and the dot. SRC_IN keeps the shape of the
        // dot's background drawable and replaces its colour.
        holder.status.setTextColor(item.getStatusColor());
        holder.dot.getBackground().setColorFilter(item.getStatusColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.dot)
        View dot;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is clickable, and the item is looked up only at tap time, so the tap
            // follows the row even after the list changes.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before any tap. getLayoutPosition gives the row's index in
            // the last laid-out list.
            itemClickListener.onItemClick((Qa) items.get(getLayoutPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Qa qa);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // Copies the status of the given item onto the matching entry in the list.
    public void updateItem(Qa qa) {
        // indexOf matches through Qa.equals, so qa may be a different instance from the stored
        // entry. If nothing matches, nothing changes.
        int index = items.indexOf(qa);
        if (index == -1) {
            return;
        }
        Qa item = (Qa) items.get(index);
        // Only the status is copied. The stored item's other fields stay as they were.
        item.setQaStatus(qa.getQaStatus());
        notifyItemChanged(index);
    }
}

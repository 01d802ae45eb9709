/*
 * Shows announcement items in a RecyclerView. setAnnounce replaces the whole list with an
 * announcement's items, and onBindViewHolder copies each item's date, title, colors and the
 * visibility of its top and expired markers into the row. A click on a row marks that item read,
 * passes it to the listener and redraws only that row. markAllRead marks every item and redraws
 * the whole list.
 */
package com.zalroria.android.ui.announce.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.announce.model.Announce;
import com.zalroria.android.ui.announce.model.AnnounceItem;

import java.util.ArrayList;
import java.util.List;

public class AnnounceAdapter extends RecyclerView.Adapter<AnnounceAdapter.ViewHolder> {

    /**
     * Not static, so the click handler can reach the adapter's items, listener and
     * notifyItemChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // markRead returns the item, and that item is what the listener gets. A listener must
            // be set before any row is clicked.
            AnnounceItem item = ((AnnounceItem) items.get(getLayoutPosition())).markRead();
            listener.onItemClick(item);
            // Rebinds this row so the values it reads from the item reflect the markRead change.
            notifyItemChanged(getLayoutPosition());
        }

        @BindView(com.zalroria.android.cmu.R.id.date)
        TextView date;
        @BindView(com.zalroria.android.cmu.R.id.expired)
        TextView expired;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(androidx.legacy.v4.R.id.top)
        TextView top;
    }

    private OnItemClickListener listener;
    /**
     * Holds AnnounceItem objects; it is replaced only through setAnnounce.
     */
    private List items = new ArrayList();

    public void markAllRead() {
        for (AnnounceItem item : (List<AnnounceItem>) items) {
            item.markRead();
        }
        // Every row is rebound, since every item may have changed.
        notifyDataSetChanged();
    }

    public void setAnnounce(Announce announce) {
        items.clear();
        // The announcement must be non-null; its list is copied into this adapter's own list.
        items.addAll(announce.getAnnList());
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AnnounceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int itemType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_announce, parent, false));
    }

    @Override
    public void onBindViewHolder(AnnounceAdapter.ViewHolder viewHolder,int position) {
        AnnounceItem item = (AnnounceItem) items.get(position);
        viewHolder.date.setText(item.getPublishDateText());
        viewHolder.title.setText(item.getTitle());
        viewHolder.top.setTextColor(item.getSerialColor());
        viewHolder.date.setTextColor(item.getTitleColor());
        viewHolder.title.setTextColor(item.getSerialColor());
        viewHolder.top.setVisibility(item.getTopVisibility());
        viewHolder.expired.setVisibility(item.getExpiredVisibility());
    }

    public interface OnItemClickListener {
        void onItemClick(AnnounceItem announceItem);
    }
}

/*
 * Backs a RecyclerView with a list of feed items. setItems copies a new list into the adapter's
 * own list and redraws every row, and onBindViewHolder fills each row's date, title and author.
 * The inner holder reads that same list and the listener set through setOnItemClickListener, so a
 * tap reports the row's current item.
 */
package com.zalroria.android.ui.rss.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.rss.model.RssItem;

import java.util.ArrayList;
import java.util.List;

public class RssAdapter extends RecyclerView.Adapter<RssAdapter.ViewHolder> {

    /**
     * The adapter owns this list; setItems copies into it instead of keeping the caller's list.
     */
    private List<RssItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setItems(List<RssItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RssItem item = items.get(position);

        holder.date.setText(item.getDateText());
        holder.title.setText(item.getTitle());
        holder.author.setText(item.getAuthor());
        // Visibility is set on every bind because holders are recycled. Otherwise a row reused
        // from an item with no date would keep its date hidden.
        holder.date.setVisibility(item.getDateVisibility());
        holder.author.setVisibility(item.getAuthorVisibility());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rss, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(RssItem rssItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;

        private ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition picks the item the row shows now, so a tap after setItems maps
            // into the new list.
            onItemClickListener.onItemClick(items.get(getLayoutPosition()));
        }
    }
}

/*
 * Shows market apps in a RecyclerView. replaceItems swaps in a new list, onBindViewHolder fills
 * each row from its Market, and taps on a row or its action view reach the registered
 * OnItemClickListener with the Market at that position. The holder is an inner class, so it reads
 * the adapter's items and listener directly, and a listener must be set before the first tap.
 */
package com.zalroria.android.ui.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.market.model.Market;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<MarketAdapter.ViewHolder> {

    private List<Market> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Copies the given entries into the adapter's own list instead of keeping the caller's list,
     * then redraws every row.
     */
    public void replaceItems(List<Market> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Market item = items.get(position);
        holder.name.setText(item.getAppName());
        holder.date.setText(item.getFormattedDate());
        // getActionText also stores the install state on the Market, and launch and
        // getRemoveVisibility read that state later, so binding a row is what prepares its item
        // for those calls.
        holder.action.setText(item.getActionText());
        holder.badge.setVisibility(item.getUpdateBadgeVisibility());
        ImageUtil.loadImageNoPlaceholder(holder.icon, item.getIconUrl());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_market, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Market item);

        void onActionClick(Market item);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.badge)
        View badge;
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.action)
        TextView action;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Taps on the whole row go to onClick, while taps on the action view are sent to
            // onAction by the binding instead.
            itemView.setOnClickListener(this);
        }

        @OnClick(R.id.action)
        public void onAction() {
            listener.onActionClick(items.get(getLayoutPosition()));
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(items.get(getLayoutPosition()));
        }
    }
}

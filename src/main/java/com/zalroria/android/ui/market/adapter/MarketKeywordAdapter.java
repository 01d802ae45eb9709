/*
 * Shows a row of selectable keywords. addKeywords appends an entry from createAll followed by the
 * given keywords, a tap marks only the tapped entry as selected, and the listener then receives
 * that keyword. Selection is stored in the MarketKeyword objects, and every change redraws all
 * rows so each row's color and selected state follow the model.
 */
package com.zalroria.android.ui.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.market.model.MarketKeyword;

import java.util.ArrayList;
import java.util.List;

public class MarketKeywordAdapter extends RecyclerView.Adapter<MarketKeywordAdapter.ViewHolder> {

    private List<MarketKeyword> items = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Clears every flag before setting one, so afterwards exactly one entry is selected; for
     * example, tapping position 2 after the first add unselects the createAll entry at 0.
     */
    private void select(int position) {
        for (MarketKeyword item : items) {
            item.setSelected(false);
        }
        items.get(position).setSelected(true);
        notifyDataSetChanged();
    }

    public void addKeywords(List<MarketKeyword> items) {
        // An empty list adds nothing, not even the createAll entry.
        if (items.isEmpty()) {
            return;
        }

        // 首項加上全部欄位
        this.items.add(MarketKeyword.createAll());
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MarketKeyword item = items.get(position);
        holder.text.setText(item.getText());
        holder.text.setTextColor(item.getTextColor());
        holder.itemView.setSelected(item.isSelected());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_market_keyword, parent, false);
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
        void onKeywordClick(MarketKeyword keyword);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.text)
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Selection is updated before the callback, so the listener sees the tapped keyword
            // already selected; the listener must be set before any tap.
            select(getLayoutPosition());
            listener.onKeywordClick(items.get(getLayoutPosition()));
        }
    }
}

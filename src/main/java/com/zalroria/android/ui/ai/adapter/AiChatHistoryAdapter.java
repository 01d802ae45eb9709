/*
 * Lists saved AI chat histories by title, with a case-insensitive search. setItems copies the
 * given histories into a master list and a visible list. filter rebuilds the visible list from the
 * master one, and binding, item count and clicks all read the visible list, so a tapped position
 * maps to the row the user sees. A listener set through setOnItemClickListener receives the tapped
 * AiChatHistory.
 */
package com.zalroria.android.ui.ai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ai.model.AiChatHistory;

import java.util.ArrayList;
import java.util.List;

public class AiChatHistoryAdapter extends RecyclerView.Adapter<AiChatHistoryAdapter.ViewHolder> {

    /**
     * Master copy that only setItems changes, so a later, wider keyword can bring back rows that
     * an earlier filter removed.
     */
    private final List allItems = new ArrayList();
    /**
     * What the RecyclerView shows; it equals allItems until filter runs.
     */
    private final List filteredItems = new ArrayList();
    private OnItemClickListener listener;

    public void setItems(List items) {
        filteredItems.clear();
        filteredItems.addAll(items);
        allItems.clear();
        allItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AiChatHistory item = (AiChatHistory) filteredItems.get(position);
        holder.title.setText(item.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_ai_history, parent, false));
    }

    /**
     * Both sides are lowercased, so the keyword "PLAN" keeps a history titled "Weekly plan".
     * getTitle never returns null, so titles cannot break the loop, but keyword must not be null.
     */
    public void filter(String keyword) {
        filteredItems.clear();
        for (Object obj : allItems) {
            AiChatHistory item = (AiChatHistory) obj;
            if (item.getTitle().toLowerCase().contains(keyword.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public interface OnItemClickListener {
        void onItemClick(AiChatHistory item);
    }

    /**
     * An inner class so that onClick can reach the adapter's listener and visible list; the whole
     * row is clickable.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            int position = getBindingAdapterPosition();
            // NO_POSITION means the holder has no adapter position yet, for example during a
            // pending update, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            AiChatHistory item = (AiChatHistory) filteredItems.get(position);
            listener.onItemClick(item);
        }
    }
}

package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.announce.model.AnnounceContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Announcements (and notices) of the today page. A tap hands on the announcement's serial number.
 */
public class AnnounceAdapter extends RecyclerView.Adapter<AnnounceAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    private final List<AnnounceContent> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_announce, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnnounceContent item = items.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mSubtitle.setText(item.getDisplayName());
        holder.mTime.setText(item.getPublishDateText());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item.getSerialNo());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final TextView mSubtitle;
        final TextView mTime;

        ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mSubtitle = view.findViewById(R.id.subtitle);
            mTime = view.findViewById(R.id.time);
        }
    }
}

package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat albums with new photos on the today page.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {

    public interface OnAlbumClickListener {
        void onAlbumClick(ChatAlbum.Bean bean);
    }

    private final List<ChatAlbum.Bean> items = new ArrayList<>();
    private OnAlbumClickListener listener;

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ChatAlbum album) {
        this.items.clear();
        this.items.addAll(album.getAlbums());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatAlbum.Bean item = items.get(position);
        holder.mTitle.setText(item.getAlbumName());
        holder.mSubtitle.setText(item.getSubtitle());
        holder.mTime.setText(item.getTimeText());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onAlbumClick(item);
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

/*
 * Shows albums or photos in a RecyclerView from one growing list: addAlbums appends parsed
 * WwwAlbum entries, onBindViewHolder takes the image and title either from the entry's nested id
 * or from the entry itself, and a row tap passes the WwwAlbum at that position to the registered
 * listener.
 */
package com.zalroria.android.wwwVideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.wwwVideo.model.WwwAlbum;

import java.util.ArrayList;
import java.util.List;

/**
 * Album Adapter class for RecyclerView.
 */
public class WwwAlbumAdapter extends RecyclerView.Adapter<WwwAlbumAdapter.ViewHolder> {

    public interface OnItemClickListener {

        void onItemClick(WwwAlbum album);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Starts empty and only grows through addAlbums; no method here removes entries.
     */
    private List<WwwAlbum> albumList;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.title)
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if ( onItemClickListener != null ) {
                onItemClickListener.onItemClick(albumList.get(getLayoutPosition()));
            }
        }
    }

    public WwwAlbumAdapter() {
        albumList = new ArrayList<>();
    }

    // PUBLIC METHODS

    public void addAlbums(List<WwwAlbum> albumList) {
        // Appends rather than replaces, then refreshes every row because no insertion range is
        // reported.
        this.albumList.addAll(albumList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // OVERRIDE METHODS

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WwwAlbum data = albumList.get(position);
        // Entries with an id take the image URL and title from that nested object; entries without
        // one use their own image URL and album name.
        if ( data.hasId() ) {
            ImageUtil.loadImageNoPlaceholder(holder.image, data.getId().getImageUrl());
            holder.title.setText(data.getId().getTitle());
        } else {
            ImageUtil.loadImageNoPlaceholder(holder.image, data.getImageUrl());
            holder.title.setText(data.getAlbum());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_www_video, parent, false));
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}

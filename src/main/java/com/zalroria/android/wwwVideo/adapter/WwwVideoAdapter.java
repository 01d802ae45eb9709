/*
 * Feeds a paged list of videos to a RecyclerView through LoadAdapter's hooks: createItemViewHolder
 * inflates a row, bindItem sets its title and loads its image from the entry's WwwVideoId, and
 * getItemViewType reports each WwwVideo's own view type. addFooter and removeFooter append a blank
 * WwwVideo at the end of videoList as the loading row and take it off again. A tap passes the
 * WwwVideo at the row's position to the registered listener.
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
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.wwwVideo.model.WwwVideo;
import com.zalroria.android.wwwVideo.model.WwwVideoId;

import java.util.ArrayList;
import java.util.List;

/**
 * Video Adapter class for RecyclerView.
 */
public class WwwVideoAdapter extends LoadAdapter {

    public interface OnItemClickListener {

        void onItemClick(WwwVideo wwwVideo);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Holds the loaded videos in display order, with the footer as the last entry while it is
     * shown.
     */
    private List<WwwVideo> videoList;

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
                onItemClickListener.onItemClick(videoList.get(getLayoutPosition()));
            }
        }
    }

    public WwwVideoAdapter() {
        videoList = new ArrayList<>();
    }

    // PUBLIC METHODS

    @Override
    public void addFooter() {
        // A blank WwwVideo, not one built by Gson, stands for the footer; only its new last
        // position is reported.
        videoList.add(new WwwVideo());
        notifyItemInserted(videoList.size() - 1);
    }

    @Override
    public void removeFooter() {
        // The footer here is an entry without id (view type 3), not the Integer marker that
        // LoadAdapter looks for, so it is taken off here before the next page is added.
        int position = videoList.size() - 1;
        if (position >= 0 && videoList.get(position).getViewType() == 3) {
            videoList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void clear() {
        videoList.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getItems() {
        // Returns videoList itself, so edits made through it are not notified here.
        return videoList;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the album list; viewType is not used.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_www_video, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindItem(RecyclerView.ViewHolder holder, Object data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // data must be a WwwVideo whose id is set, since bean is used without a null check.
        WwwVideoId bean = ((WwwVideo) data).getId();

        viewHolder.title.setText(bean.getTitle());
        ImageUtil.loadImageNoPlaceholder(viewHolder.image, bean.getImageUrl());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // OVERRIDE METHODS

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // removeFooter relies on this value being 3 for the footer entry.
        return videoList.get(position).getViewType();
    }
}

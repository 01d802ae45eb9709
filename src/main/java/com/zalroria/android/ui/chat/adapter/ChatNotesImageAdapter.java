/*
 * Shows attachment thumbnails. Each row inflates one image layout, loads that item's thumbnail URL
 * without a placeholder, and reports a tap to the listener as an adapter position. The item list
 * is held by reference, not copied, so the caller must notify the adapter after changing it.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.ImageUtil;

import java.util.List;

public class ChatNotesImageAdapter extends RecyclerView.Adapter<ChatNotesImageAdapter.ViewHolder> {

    /**
     * Raw list: every element must be an AttachFile, or the cast in onBindViewHolder throws a
     * ClassCastException.
     */
    private List items;
    private OnItemClickListener listener;

    public ChatNotesImageAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int i) {
        AttachFile f = (AttachFile) items.get(i);
        // No placeholder is requested, so the thumbnail is requested again on every bind,
        // including when a recycled row is reused.
        ImageUtil.loadImageNoPlaceholder(h.image, f.getThumbnailUrl());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_notes_image, parent, false);
        return new ViewHolder(v);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image) ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the layout position rather than the file, so the listener looks the file up
            // in its own list; a listener must be set before the first tap.
            listener.onItemClick(getLayoutPosition());
        }

    }

}

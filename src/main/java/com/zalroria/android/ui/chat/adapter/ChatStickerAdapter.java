/*
 * Shows one set of sticker images as clickable rows. setStickers replaces the content wholesale
 * and redraws every row. A click looks up that row's sticker by position and hands it to the click
 * listener, if one is set.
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
import com.zalroria.android.ui.chat.model.ChatStickerImage;

import java.util.ArrayList;
import java.util.List;

public class ChatStickerAdapter extends RecyclerView.Adapter<ChatStickerAdapter.ViewHolder> {

    /**
     * Owned list: setStickers copies the caller's items into it rather than keeping the caller's
     * list.
     */
    private List stickers = new ArrayList<>();

    private OnItemClickListener listener;

    public void setStickers(List stickers) {
        this.stickers.clear();
        // A null argument throws here, after the old content has already been cleared.
        this.stickers.addAll(stickers);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Uses the layout position, so the sticker passed on is the one drawn at the
                // tapped row. Without a listener the click does nothing.
                listener.onItemClick((ChatStickerImage) stickers.get(getLayoutPosition()));
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatStickerImage image = (ChatStickerImage) stickers.get(position);
        image.displayImage(holder.image, true);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatStickerImage sticker);
    }

}

/*
 * Lists sticker types in a shop view, and setStickers replaces the whole list. Each bind looks the
 * item up again with ChatStickerType.findById to decide whether the download button shows. A row
 * click reports the sticker to the listener. The download button, wired through @OnClick, reports
 * a download and then redraws the row, so the button's visibility is worked out again.
 */
package com.zalroria.android.ui.chat.adapter;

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
import com.zalroria.android.ui.chat.model.ChatStickerType;

import java.util.ArrayList;
import java.util.List;

public class ChatShopAdapter extends RecyclerView.Adapter<ChatShopAdapter.ViewHolder> {

    private List stickers;
    private OnItemClickListener clickListener;

    public ChatShopAdapter() {
        stickers = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list don't
     * show here.
     */
    public void setStickers(List stickers) {
        this.stickers.clear();
        this.stickers.addAll(stickers);
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatStickerType type = (ChatStickerType) stickers.get(position);

        // Visibility comes from the entry that findById returns, not from the list item itself.
        // The button is VISIBLE when that entry's isHide is true and GONE otherwise.
        ChatStickerType shop = ChatStickerType.findById(type.getId());
        int vis = shop.isHide() ? View.VISIBLE : View.GONE;

        holder.author.setText(type.getUserName());
        holder.name.setText(type.getTypeName());
        holder.download.setVisibility(vis);
        type.displayIcon(holder.image);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_chat_shop, parent, false));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public interface OnItemClickListener {

        void onStickerClick(ChatStickerType shopStickerType);

        void onStickerDownload(ChatStickerType shopStickerType);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.biometric.R.id.image)
        ImageView image;
        @BindView(com.zalroria.android.cmu.R.id.author)
        TextView author;
        @BindView(com.zalroria.android.cmu.R.id.name)
        TextView name;
        @BindView(com.zalroria.android.cmu.R.id.download)
        ImageView download;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // clickListener must be set before any tap, as both click paths use it without a null
            // check.
            ChatStickerType shopStickerType = (ChatStickerType) stickers.get(getLayoutPosition());
            clickListener.onStickerClick(shopStickerType);
        }

        @OnClick(com.zalroria.android.cmu.R.id.download)
        public void onDownload() {
            ChatStickerType shopStickerType = (ChatStickerType) stickers.get(getLayoutPosition());
            clickListener.onStickerDownload(shopStickerType);
            // Redrawing after the listener runs lets the rebind recompute the button's visibility
            // from findById.
            notifyItemChanged(getLayoutPosition());
        }
    }

}

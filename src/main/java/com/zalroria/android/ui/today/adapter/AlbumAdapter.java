package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatAlbum;

/**
 * Chat albums with new photos on the today page.
 */
public class AlbumAdapter extends TodayAdapter<ChatAlbum.Bean> {

    public AlbumAdapter() {
        super(R.layout.adapter_today_album);
    }

    public void setOnAlbumClickListener(OnItemClickListener<ChatAlbum.Bean> listener) {
        setOnItemClickListener(listener);
    }

    public void setItems(ChatAlbum album) {
        setItems(album.getAlbums());
    }

    @Override
    void bind(ViewHolder holder, ChatAlbum.Bean item) {
        holder.mTitle.setText(item.getAlbumName());
        holder.mSubtitle.setText(item.getSubtitle());
        holder.mTime.setText(item.getTimeText());
    }
}

/*
 * Lists the uploaders of a ChatAlbum as avatar rows. setUploaders replaces the list in full and
 * redraws it, and each row asks its ChatUser to draw its avatar into the head view.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatUser;

import java.util.ArrayList;
import java.util.List;

public class ChatAlbumUploaderAdapter extends RecyclerView.Adapter<ChatAlbumUploaderAdapter.ViewHolder> {

    /**
     * Raw list of ChatUser objects taken from album.getUploaders.
     */
    private List uploaders = new ArrayList<>();

    public void setUploaders(ChatAlbum album) {
        uploaders.clear();
        uploaders.addAll(album.getUploaders());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_chat_album_uploader, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatUser user = (ChatUser) uploaders.get(position);
        // Avatar loading is left to ChatUser, so the adapter does no image work itself.
        user.displayAvatar(holder.head);
    }

    @Override
    public int getItemCount() {
        return uploaders.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        ImageView head;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills head from the layout; these rows have no click handling.
            ButterKnife.bind(this, itemView);
        }
    }
}

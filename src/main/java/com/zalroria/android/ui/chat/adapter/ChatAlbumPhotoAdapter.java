/*
 * Shows the photos of one album as a thumbnail grid that can switch into a selection mode with
 * check boxes. bindAlbum loads the photo objects and a second list from getPhotoUrls, and records
 * the album path used to build thumbnail paths. Outside selection mode, a tap hands the second
 * list and the tapped position to the listener. In selection mode, a tap toggles the photo's
 * selected flag and reports the change. clearSelection unselects every photo and leaves selection
 * mode.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatAlbumPhotoAdapter extends RecyclerView.Adapter<ChatAlbumPhotoAdapter.ViewHolder> {

    private List photos = new ArrayList<>();
    /**
     * Filled from album.getPhotoUrls and passed whole to onItemClick together with the tapped row
     * position.
     */
    private List otherPhotos = new ArrayList<>();
    private String albumId;
    private boolean selectionMode;
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(List photos, int position);

        void onSelectionChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Redraws all rows because the mode changes every row's check box visibility and image alpha.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    /**
     * Resets the flags before leaving the mode, so the redraw from setSelectionMode(false) shows
     * no leftover checks.
     */
    public void clearSelection() {
        for (Object o : photos) {
            ChatPhoto photo = (ChatPhoto) o;
            photo.setSelected(false);
        }
        setSelectionMode(false);
    }

    /**
     * Scans all photos; with 2 of 5 selected it returns 2.
     */
    public int getSelectedCount() {
        int count = 0;
        for (Object o : photos) {
            if (((ChatPhoto) o).isSelected()) count++;
        }
        return count;
    }

    public String getAlbumId() {
        return albumId;
    }

    public List getSelectedPhotos() {
        List list = new ArrayList<>();
        for (Object o : photos) {
            ChatPhoto photo = (ChatPhoto) o;
            if (photo.isSelected()) list.add(photo);
        }
        return list;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Both lists are cleared and refilled together, and the album's real path becomes the id for
     * thumbnail paths.
     */
    public void bindAlbum(ChatAlbum album) {
        photos.clear();
        otherPhotos.clear();
        photos.addAll(album.getPhotos());
        otherPhotos.addAll(album.getPhotoUrls());
        setAlbumId(album.getRealPath());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_chat_album_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatPhoto photo = (ChatPhoto) photos.get(position);
        holder.check.setChecked(photo.isSelected());
        // Dims images to 0.9 alpha in selection mode and shows them fully opaque otherwise.
        holder.image.setAlpha(isSelectionMode() ? 0.9f : 1f);
        holder.check.setVisibility(isSelectionMode() ? View.VISIBLE : View.GONE);
        // Thumbnails here are sized to 72dp, larger than the 48dp used in the album list.
        ImageUtil.loadThumbnail(holder.image, photo.getThumbPath(getAlbumId()), ResUtil.dpToPx(72));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.biometric.R.id.image)
        ImageView image;

        @BindView(com.zalroria.android.cmu.R.id.check)
        CheckBox check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * performClick toggles the visible check box and the next line flips the model flag, so
         * both change together; the listener then sees the updated count.
         */
        private void toggleSelection(ChatPhoto photo) {
            check.performClick();
            photo.setSelected(!photo.isSelected());
            clickListener.onSelectionChanged();
        }

        @Override
        public void onClick(View v) {
            // The photo is read before the mode check but used only when toggling.
            ChatPhoto photo = (ChatPhoto) photos.get(getLayoutPosition());
            if (isSelectionMode()) toggleSelection(photo);
            else clickListener.onItemClick(otherPhotos, getLayoutPosition());
        }
    }
}

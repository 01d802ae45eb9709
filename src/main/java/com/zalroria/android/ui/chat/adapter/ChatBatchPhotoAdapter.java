/*
 * Shows an album's photos as rows of thumbnails, each with a check box, and tracks which photos
 * are selected. loadAlbum fills two parallel lists, photos and attachFiles, and
 * getSelectedAttachFiles relies on them staying index-aligned. A row click toggles that photo's
 * selection in select mode; otherwise it passes the whole file list and the clicked position to
 * the listener. Selection is stored on each ChatPhoto, so clearing, counting and collecting all
 * read it there.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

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

public class ChatBatchPhotoAdapter extends RecyclerView.Adapter<ChatBatchPhotoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClicked(List attachFiles, int position);

        void onSelectionChanged();

        void onSelectionRefreshed();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.check)
        CheckBox check;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * performClick toggles the visible check box, and the photo's flag is then flipped to
         * match. The listener is told twice, first to refresh and then that the selection changed.
         * It is called without a null check, so it must be set before any row is clicked.
         */
        private void toggleSelection(ChatPhoto photo) {
            check.performClick();
            photo.setSelected(!photo.isSelected());
            listener.onSelectionRefreshed();
            listener.onSelectionChanged();
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition indexes photos, and the same position is handed to the listener so
            // it can index attachFiles.
            ChatPhoto photo = (ChatPhoto) photos.get(getLayoutPosition());
            if (isSelectMode()) {
                toggleSelection(photo);
            } else {
                listener.onItemClicked(attachFiles, getLayoutPosition());
            }
        }
    }

    /**
     * Parallel to attachFiles: entry i here describes the file at index i there.
     */
    private List photos = new ArrayList<>();
    private List attachFiles = new ArrayList<>();

    private String albumId;
    private boolean selectMode;

    private OnItemClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_chat_album_photo, parent, false));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Rebinds every row so the check boxes and image alpha follow the new mode.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Clears and refills both lists together so their indices stay aligned. getSelectedAttachFiles
     * reads attachFiles by photo index, so the album's photo list and URL list need the same
     * length.
     */
    public void loadAlbum(ChatAlbum album) {
        photos.clear();
        attachFiles.clear();
        photos.addAll(album.getPhotos());
        attachFiles.addAll(album.getPhotoUrls());
        setAlbumId(album.getRealPath());
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (Object m : photos) {
            ((ChatPhoto) m).setSelected(false);
        }
        setSelectMode(false);
    }

    public List copyAttachFiles() {
        return new ArrayList<>(attachFiles);
    }

    public int countSelected() {
        int count = 0;
        for (Object m : photos) {
            if (((ChatPhoto) m).isSelected()) {
                count++;
            }
        }
        return count;
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Example: with three photos where the first and third are selected, this returns attachFiles
     * entries 0 and 2.
     */
    public List getSelectedAttachFiles() {
        List files = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (((ChatPhoto) photos.get(i)).isSelected()) {
                files.add(attachFiles.get(i));
            }
        }
        return files;
    }

    public List getSelectedPhotos() {
        List ls = new ArrayList<>();
        for (Object m : photos) {
            if (((ChatPhoto) m).isSelected()) {
                ls.add(m);
            }
        }
        return ls;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatPhoto photo = (ChatPhoto) photos.get(position);
        holder.check.setChecked(photo.isSelected());
        // In select mode the image is dimmed to 0.9 alpha and the check box is shown. Otherwise
        // the image is fully opaque and the check box is GONE, so it takes no space.
        holder.image.setAlpha(isSelectMode() ? .9f : 1.0f);
        holder.check.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
        ImageUtil.loadThumbnail(holder.image, photo.getThumbPath(getAlbumId()), ResUtil.dpToPx(72));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}

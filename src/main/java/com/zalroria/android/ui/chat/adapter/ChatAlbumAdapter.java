/*
 * Shows album entries as RecyclerView rows, each with a name, date, photo count and a nine-cell
 * grid of photo thumbnails. bindAlbum replaces the whole list from a ChatAlbum and records its
 * real path, which the grid uses to build thumbnail paths. A deleteMode flag, fixed at
 * construction, decides whether rows show a select control or add and delete buttons. Row and
 * thumbnail taps go to the click listener, and add and delete taps go to the action listener. Both
 * listeners are called without a null check, so they must be set before rows can be tapped.
 */
package com.zalroria.android.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatAlbumAdapter extends RecyclerView.Adapter<ChatAlbumAdapter.ViewHolder> {

    /**
     * Raw list holding ChatAlbum.Bean objects; every read casts back to Bean.
     */
    private List items = new ArrayList<>();
    private boolean deleteMode;
    /**
     * Real path of the bound album, passed to ChatPhoto.getThumbPath when each thumbnail loads.
     */
    private String albumId;
    /**
     * Set and read by callers through setSelectedBean and getSelectedBean; row binding does not
     * use it.
     */
    private ChatAlbum.Bean selectedBean;
    private OnItemClickListener clickListener;
    private OnItemActionListener actionListener;

    /**
     * Builds a new grid adapter for each bound row, and the anonymous class captures that row's
     * bean, so an image tap reports the right entry.
     */
    private NineGridImageViewAdapter buildPhotoAdapter(ChatAlbum.Bean bean) {
        return new NineGridImageViewAdapter<ChatPhoto>() {
            @Override
            protected ImageView generateImageView(Context context) {
                ImageView imageView = new ImageView(context);
                // CENTER_CROP fills each grid cell and crops whatever overflows.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return imageView;
            }

            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ChatPhoto chatPhoto) {
                // getAlbumId is read at display time, so the path uses the most recently bound
                // album; thumbnails are sized to 48dp.
                ImageUtil.loadThumbnail(imageView, chatPhoto.getThumbPath(getAlbumId()), ResUtil.dpToPx(48));
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int position, List<ChatPhoto> list) {
                // Any thumbnail tap reports the whole album entry; the position and photo list are
                // ignored.
                clickListener.onItemClick(bean);
            }
        };
    }

    /**
     * deleteMode stays fixed for the adapter's lifetime because no setter changes it.
     */
    public ChatAlbumAdapter(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    public interface OnItemClickListener {
        void onItemClick(ChatAlbum.Bean bean);
    }

    public interface OnItemActionListener {
        void onAddItem(ChatAlbum.Bean bean);

        void onDeleteItem(ChatAlbum.Bean bean);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public String getAlbumId() {
        return albumId;
    }

    public ChatAlbum.Bean getSelectedBean() {
        return selectedBean;
    }

    public void setSelectedBean(ChatAlbum.Bean selectedBean) {
        this.selectedBean = selectedBean;
    }

    /**
     * Finds the bean by equals, signals the removal at that index, then drops it from the list. A
     * bean that is not in the list gives index -1, and removing at -1 throws.
     */
    public void removeItem(ChatAlbum.Bean bean) {
        int index = items.indexOf(bean);
        notifyItemRemoved(index);
        items.remove(index);
    }

    /**
     * Replaces every row, so a full notifyDataSetChanged is used instead of per-item signals.
     */
    public void bindAlbum(ChatAlbum album) {
        items.clear();
        items.addAll(album.getAlbums());
        setAlbumId(album.getRealPath());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_chat_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatAlbum.Bean bean = (ChatAlbum.Bean) items.get(position);
        holder.name.setText(bean.getAlbumName());
        holder.date.setText(bean.getFormattedDate());
        holder.count.setText(bean.getPhotoCountText());
        // The adapter is set before setImagesData, which shows the photos through it with this
        // row's bean.
        holder.image.setAdapter(buildPhotoAdapter(bean));
        holder.image.setImagesData(bean.getPhotos());
        // The empty placeholder shows only when the bean has no photos: 0 photos gives VISIBLE, 3
        // gives GONE.
        holder.empty.setVisibility(bean.getPhotos().isEmpty() ? View.VISIBLE : View.GONE);
        // In delete mode rows show only the select control; otherwise add and delete are shown and
        // select is hidden.
        holder.select.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
        holder.add.setVisibility(deleteMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views; as an inner class it reads the adapter's items and listeners
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.empty)
        LinearLayout empty;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.count)
        TextView count;

        @BindView(androidx.appcompat.R.id.add)
        TextView add;

        @BindView(R.id.select)
        TextView select;

        @BindView(R.id.delete)
        TextView delete;

        @BindView(androidx.biometric.R.id.image)
        NineGridImageView<ChatPhoto> image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and attaches the add and delete click handlers through
            // the generated binding.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // select shares the row's handler, so tapping it acts like tapping the row.
            select.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition maps the tapped row back to its bean in the current items.
            ChatAlbum.Bean bean = (ChatAlbum.Bean) items.get(getLayoutPosition());
            // Rows for albums with no photos ignore row and select taps.
            if (bean.getPhotos().isEmpty()) return;
            clickListener.onItemClick(bean);
        }

        @OnClick(androidx.appcompat.R.id.add)
        public void onAdd() {
            // Looks up the bean at the tapped row's current position and hands it to the action
            // listener.
            actionListener.onAddItem((ChatAlbum.Bean) items.get(getLayoutPosition()));
        }

        @OnClick(R.id.delete)
        public void onDelete() {
            actionListener.onDeleteItem((ChatAlbum.Bean) items.get(getLayoutPosition()));
        }
    }

    private void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}

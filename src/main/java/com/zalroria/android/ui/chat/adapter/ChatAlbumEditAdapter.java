/*
 * Turns picked content Uris into ChatPhoto entries and shows them as thumbnails with check boxes
 * for choosing which to keep. addPhotos resolves each Uri to a file, reads its bounds through
 * ImageUtil.readImageBounds, and adds a photo that starts selected. Tapping a row flips that
 * photo's selected flag and tells the click listener. The listener can then read the totals
 * through getCheckedCount or getCheckedPhotos.
 */
package com.zalroria.android.ui.chat.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatAlbumEditAdapter extends RecyclerView.Adapter<ChatAlbumEditAdapter.ViewHolder> {

    /**
     * Raw list of ChatPhoto objects; nothing here removes entries, it only appends them.
     */
    private List items = new ArrayList<>();
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list is ignored; otherwise new photos go after the existing ones and the whole list
     * is redrawn.
     */
    public void addPhotos(@NonNull Context context, List uris) {
        if (uris == null) return;
        appendPhotos(context, uris);
        notifyDataSetChanged();
    }

    private void appendPhotos(@NonNull Context context, List uris) {
        for (Uri uri : (List<Uri>) uris) {
            File file = FileChooser.getFile(context, uri);
            // Uris that do not resolve to a file are skipped, so fewer photos than Uris may be
            // added.
            if (file == null) continue;
            BitmapFactory.Options options = ImageUtil.readImageBounds(file);
            ChatPhoto photo = new ChatPhoto();
            // outWidth and outHeight come from the options that readImageBounds filled in.
            photo.setWidth(options.outWidth);
            photo.setHeight(options.outHeight);
            photo.setFileSize(file.length());
            photo.setFilePath(file.getPath());
            photo.setOriFileName(file.getName());
            // New photos start selected, so adding 3 readable images raises getCheckedCount by 3.
            photo.setSelected(true);
            items.add(photo);
        }
    }

    /**
     * Counts by scanning every photo, so the cost grows with the list size.
     */
    public int getCheckedCount() {
        int count = 0;
        for (Object o : items) {
            if (((ChatPhoto) o).isSelected()) count++;
        }
        return count;
    }

    public List getCheckedPhotos() {
        List list = new ArrayList<>();
        for (Object o : items) {
            ChatPhoto photo = (ChatPhoto) o;
            if (photo.isSelected()) list.add(photo);
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_chat_album_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ChatPhoto photo = (ChatPhoto) items.get(position);
        // The checked state is reapplied on each bind because holders are reused across rows.
        holder.check.setChecked(photo.isSelected());
        ImageUtil.loadThumbnail(holder.image, photo.getFilePath(), ResUtil.dpToPx(48));
    }

    @Override
    public int getItemCount() {
        return items.size();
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

        @Override
        public void onClick(View v) {
            // Flips the model first so the listener sees the new count; performClick then toggles
            // the check box to match.
            ChatPhoto photo = (ChatPhoto) items.get(getLayoutPosition());
            photo.setSelected(!photo.isSelected());
            clickListener.onItemClick();
            check.performClick();
        }
    }
}

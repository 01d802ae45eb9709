/*
 * Shows the files shared in a chat either as image thumbnails or as file rows, a choice fixed for
 * the adapter's life by the imageMode flag. replaceFiles swaps in a new list and marks each
 * AttachFile as uploaded on the way in. getItemViewType gives every position the same type, so
 * onCreateViewHolder and onBindViewHolder both follow that one mode. Clicks go to the listener: a
 * file row passes its file, and an image passes the whole list with its position.
 */
package com.zalroria.android.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatSharedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list of AttachFile items; addFiles casts each element, so an element of any other type
     * throws ClassCastException there.
     */
    private List files;
    private boolean imageMode;
    private OnItemClickListener clickListener;

    public ChatSharedAdapter(boolean imageMode) {
        this.files = new ArrayList<>();
        this.imageMode = imageMode;
    }

    /**
     * Calls setUploaded(true) on the caller's own objects, which are added by reference and not
     * copied.
     */
    private void addFiles(List files) {
        for (Object file : files) {
            AttachFile attachFile = (AttachFile) file;
            attachFile.setUploaded(true);
            this.files.add(attachFile);
        }
    }

    /**
     * Clearing first makes the new list replace the old one completely; an empty argument leaves
     * the adapter empty.
     */
    public void replaceFiles(List files) {
        this.files.clear();
        addFiles(files);
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 51: image item, 52: file item
    @Override
    public int getItemViewType(int position) {
        return imageMode ? 51 : 52;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any type other than 51 gets the file layout, so only 51 leads to an ImageHolder.
        if (viewType != 51) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_chat_shared_file, parent, false);
            return new FileHolder(view);
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.adapter_chat_shared_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttachFile file = (AttachFile) files.get(position);
        int viewType = getItemViewType(position);
        // The type is computed again from imageMode, so it matches the holder made in
        // onCreateViewHolder and the cast below holds.
        if (viewType == 51) {
            ImageHolder hd = (ImageHolder) holder;
            // Thumbnails are requested at 48 dp converted to pixels.
            ImageUtil.loadThumbnail(hd.image, file.getThumbnailUrl(), ResUtil.dpToPx(48));
        } else if (viewType == 52) {
            FileHolder hd = (FileHolder) holder;
            hd.name.setText(file.getFileName());
            hd.icon.setImageResource(file.getIconResId());
            // The size text and the sender are inserted into string resources as format arguments.
            hd.size.setText(ResUtil.getString(R.string.chat_shared_file_size, file.getSizeText()));
            hd.from.setText(ResUtil.getString(R.string.chat_shared_file_from, file.getFrom()));
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface OnItemClickListener {

        void onFileClick(AttachFile file);

        void onImagesClick(List files, int position);
    }

    class FileHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(com.zalroria.android.cmu.R.id.name)
        TextView name;
        @BindView(com.zalroria.android.cmu.R.id.size)
        TextView size;
        @BindView(com.zalroria.android.cmu.R.id.from)
        TextView from;

        FileHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            clickListener.onFileClick((AttachFile) files.get(getLayoutPosition()));
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(androidx.biometric.R.id.image)
        ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the adapter's own list, not a copy, together with the clicked
            // position as an index into it.
            clickListener.onImagesClick(files, getLayoutPosition());
        }
    }

}

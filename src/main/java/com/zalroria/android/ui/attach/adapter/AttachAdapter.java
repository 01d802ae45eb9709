/*
 * Backs a RecyclerView of attachment rows. Type 1 rows are files picked for sending, and type 2
 * rows are existing attachments shown with previews. Every add path builds an AttachFile and
 * passes it to addFileWithLimit, which drops illegal extensions, lets links through, may switch
 * large files to link sending, and otherwise enforces the total sending size. Accepted files go
 * into both attaches and files. totalSize counts only the bytes that are sent inline and is
 * reported to sizeChangeListener on each change. getFilesJson serializes files, while
 * addAttachFiles appends preview rows without touching files or totalSize.
 */
package com.zalroria.android.ui.attach.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.ui.attach.model.Attach;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Single list of Attach rows. Each row stores its view type: 1 for a selected file, 2 for an
 * attachment.
 */
public class AttachAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the type 1 selections, kept in step with their rows so that getFilesJson can serialize
     * them.
     */
    private List<AttachFile> files;
    private List<Attach> attaches = new ArrayList<>();
    private OnAttachListener attachListener;
    private OnItemClickListener itemClickListener;
    private OnSizeChangeListener sizeChangeListener;
    private boolean removable;
    /**
     * Running byte count of the selected files sent inline; links and files sent as links add
     * nothing to it.
     */
    private long totalSize;
    private Activity activity;

    /**
     * Used for picking files to send: it creates the selection list and keeps the activity that
     * the extension and size checks need.
     */
    public AttachAdapter(Activity activity) {
        files = new ArrayList<>();
        this.activity = activity;
    }

    /**
     * Used for showing existing attachments; removable decides whether each row shows a remove
     * button and which view takes the clicks.
     */
    public AttachAdapter(boolean removable) {
        this.removable = removable;
    }

    public void setAttachListener(OnAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSizeChangeListener(OnSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    @Override
    public int getItemCount() {
        return attaches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's stored type drives both onCreateViewHolder's layout choice and the cast in
        // onBindViewHolder.
        return attaches.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Attach attach = attaches.get(position);

        // view type 1: selected file, 2: attachment
        switch (getItemViewType(position)) {
            case 1:
                SelectHolder selectHolder = (SelectHolder) holder;

                attach.loadIcon(selectHolder.image);
                selectHolder.name.setText(attach.getAttachFile().getFileName());
                // Links have no meaningful size, so the row shows their URL in the size field.
                selectHolder.size.setText(attach.getAttachFile().hasUrl()
                        ? attach.getAttachFile().getUrl()
                        : attach.getAttachFile().getSizeText());
                break;
            case 2:
                AttachHolder attachHolder = (AttachHolder) holder;

                updateMargins(attachHolder.content, position);
                attach.loadPreview(attachHolder.type, attachHolder.image, attachHolder.progressBar);
                attachHolder.name.setText(attach.getAttachFile().getFileName());
                attachHolder.remove.setVisibility(removable ? View.VISIBLE : View.GONE);
                // The type icon and the progress bar are opposites: the bar shows while the file
                // is not uploaded, and the icon shows once it is.
                attachHolder.type.setVisibility(attach.getAttachFile().isUploaded()
                        ? View.VISIBLE
                        : View.GONE);
                attachHolder.progressBar.setVisibility(attach.getAttachFile().isUploaded()
                        ? View.GONE
                        : View.VISIBLE);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new SelectHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_attach_select, parent, false));
            case 2:
            // Any type other than 1 gets the attachment layout.
            default:
                return new AttachHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_attach, parent, false));
        }
    }

    class SelectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.biometric.R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.size)
        TextView size;

        SelectHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Rows respond to taps only when extended attachments are enabled; otherwise only the
            // remove control reacts.
            if (Setting.isExtendedAttachEnabled()) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            // The layout position indexes attaches, so the listener receives the row's current
            // AttachFile.
            itemClickListener.onItemClick(getLayoutPosition(),
                    attaches.get(getLayoutPosition()).getAttachFile());
        }

        @OnClick(com.zalroria.android.cmu.R.id.remove)
        public void onRemove() {
            removeAttach(getLayoutPosition());
        }
    }

    class AttachHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.biometric.R.id.content)
        LinearLayout content;
        @BindView(androidx.biometric.R.id.image)
        ImageView image;
        @BindView(R.id.remove)
        ImageView remove;
        @BindView(R.id.type)
        ImageView type;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        AttachHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // With removable set, only the remove button opens or removes; the row itself is not
            // clickable. Otherwise the whole row opens the attachment.
            if (removable) {
                remove.setOnClickListener(this);
            } else {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();

            // The remove button is the only ImageView that gets this listener; the other
            // registered view is the row's itemView, so any other view means open.
            if (v instanceof ImageView) {
                removeAttachAt(position);
            } else {
                attachListener.onAttachOpened(attaches.get(position).getAttachFile());
            }
        }
    }

    private void appendAttach(AttachFile attachFile) {
        Attach attach = new Attach();
        attach.setViewType(2);
        attach.setAttachFile(attachFile);

        attaches.add(attach);
    }

    private void insertSelectedAttach(AttachFile attachFile) {
        Attach attach = new Attach();
        attach.setViewType(1);
        attach.setAttachFile(attachFile);

        attaches.add(attach);
        files.add(attachFile);

        // The new row is always last; with three rows already present, it is inserted at index 3.
        notifyItemInserted(attaches.size() - 1);
    }

    private void removeAttachAt(int position) {
        // The listener is told the position before the row is removed, so it can remove the same
        // index from its own list; files and totalSize are left unchanged.
        attachListener.onAttachRemoved(position);
        attaches.remove(position);
        notifyItemRemoved(position);
    }

    private void updateMargins(View content, int position) {
        // 8dp converted to pixels; the cast below requires content's parent to be a FrameLayout.
        int margin = ResUtil.dpToPx(8);

        if (removable) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            params.setMargins(margin, margin, margin, margin);
            content.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
            if (position == 0) {
                // In the non-removable strip, adjacent rows each give half, making an 8dp gap
                // between them. The first row has no left margin and the last has no right margin;
                // a lone row takes the first branch.
                params.setMargins(0, 0, margin / 2, 0);
            } else if (position == getItemCount() - 1) {
                params.setMargins(margin / 2, 0, 0, 0);
            } else {
                params.setMargins(margin / 2, 0, margin / 2, 0);
            }
            content.setLayoutParams(params);
        }
    }

    private void addFileWithLimit(AttachFile attachFile) {
        // Order matters: the extension check applies to every kind of entry, including links,
        // before any size rule.
        if (FileUtil.isIllegalExtension(activity, attachFile.getFileName())) {
            return;
        }

        if (attachFile.hasUrl()) {
            insertSelectedAttach(attachFile);
            return;
        }

        // When extended attachments are on and checkSizeLimit passes against the link limit, the
        // file is sent as a link. It gets the link expiry as its date and is marked downloaded,
        // and it is added without counting toward totalSize.
        if (Setting.isExtendedAttachEnabled() && FileUtil.checkSizeLimit(activity, attachFile.getFileSize(),
                Prefers.getAttachLinkLimit(), R.string.error_file_large_link)) {
            attachFile.setFileDate(Prefers.getAttachLinkExpiry());
            attachFile.setDownloaded(true);
            insertSelectedAttach(attachFile);
            return;
        }

        // The limit is checked against the total after adding this file: with 8 MB already counted
        // and a 3 MB file, 11 MB is compared with the sending limit. The file is added only if
        // that check passes.
        if (FileUtil.isWithinSizeLimit(activity, totalSize + attachFile.getFileSize(), Prefers.getSendingSizeLimit())) {
            insertSelectedAttach(attachFile);
            // Links returned earlier, so hasUrl is false here and the full size is counted.
            increaseTotalSize(attachFile.hasUrl() ? 0 : attachFile.getFileSize());
        }
    }

    public void increaseTotalSize(long size) {
        totalSize += size;
        // Called with no null check, so a size listener must be set before any inline file is
        // added.
        sizeChangeListener.onSizeChanged(totalSize);
    }

    /**
     * Scans both row kinds and keeps only the images (isImage), the list the image viewer pages through.
     */
    public List<AttachFile> getImageFiles() {
        List<AttachFile> ret = new ArrayList<>();

        for (Attach attach : attaches) {
            if (attach.getAttachFile().isImage()) {
                ret.add(attach.getAttachFile());
            }
        }

        return ret;
    }

    /**
     * Only type 1 selections are serialized, in the order they were added.
     */
    public String getFilesJson() {
        return new Gson().toJson(files);
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void removeAttach(int position) {
        Attach attach = attaches.get(position);
        AttachFile attachFile = attach.getAttachFile();

        // Size is read before the row is removed. Links and files sent as links (downloaded), which
        // are not counted, subtract 0.
        decreaseTotalSize(attachFile.hasUrl() || attachFile.isDownloaded() ? 0 : attachFile.getFileSize());
        // Removes by object. files.remove drops the first AttachFile that is equal to this one.
        attaches.remove(attach);
        files.remove(attachFile);
        notifyItemRemoved(position);
    }

    public void decreaseTotalSize(long size) {
        totalSize -= size;
        // Reports the new total even when the size removed is 0.
        sizeChangeListener.onSizeChanged(totalSize);
    }

    public interface OnAttachListener {
        /**
         * Receives the row's position as it was before the row was removed.
         */
        void onAttachRemoved(int position);

        void onAttachOpened(AttachFile attachFile);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AttachFile item);
    }

    public interface OnSizeChangeListener {
        void onSizeChanged(long size);
    }

    public void addAttachFiles(List<AttachFile> files) {
        // Null or empty input is a no-op and skips the refresh.
        if (files == null || files.isEmpty()) {
            return;
        }

        for (AttachFile attachFile : files) {
            // Appends type 2 rows with no limit checks; neither files nor totalSize changes.
            appendAttach(attachFile);
        }

        // A full refresh follows because several rows may have been appended at once.
        notifyDataSetChanged();
    }

    public void addDriveItem(DriveItem item) {
        AttachFile attachFile = new AttachFile();

        // A drive item has neither a local path nor a URL, so it goes through the size rules using
        // the byte size reported by the drive.
        attachFile.setDownloadKey(item.getEfolderDn());
        attachFile.setFileName(item.getEfolderDesc());
        attachFile.setFileSize(item.getFileSizeBytes());

        addFileWithLimit(attachFile);
    }

    public void addLocalFile(File file) {
        AttachFile attachFile = new AttachFile();

        attachFile.setFileName(file.getName());
        attachFile.setLocalPath(file.getPath());
        // commons-io sizeOf sums the contents of a directory recursively and throws
        // IllegalArgumentException if the file does not exist.
        attachFile.setFileSize(FileUtils.sizeOf(file));

        addFileWithLimit(attachFile);
    }

    public void addLink(String title, String link) {
        AttachFile attachFile = new AttachFile();

        attachFile.setUrl(link);
        attachFile.setFileName(title);
        // A link has a URL, so it skips every size check; only an illegal extension in its title
        // stops it.
        attachFile.setFileSize(0L);

        addFileWithLimit(attachFile);
    }

    public void addUris(Activity activity, List<Uri> uris) {
        for (Uri uri : uris) {
            // The activity passed in is used only to resolve the Uri; the limit checks use the
            // constructor's activity. Each file is checked against the running total, so files
            // accepted earlier count toward the limit for later ones.
            addLocalFile(FileChooser.getFile(activity, uri));
        }
    }

    public void addFiles(List<AttachFile> attachFiles) {
        for (AttachFile attachFile : attachFiles) {
            // Each file is checked in order against the running total, so one that would exceed
            // the limit is skipped and later, smaller files can still be added.
            addFileWithLimit(attachFile);
        }
    }
}

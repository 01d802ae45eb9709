/*
 * Pairs an attachment with a list view type and loads its picture into image views. Files that are
 * not images get their static file-type icon. Images are loaded through ImageUtil, from the local
 * file when a local path is set and otherwise from the thumbnail URL.
 */
package com.zalroria.android.ui.attach.model;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zalroria.android.cmu.R;
import com.zalroria.android.utils.ImageUtil;

public class Attach {
    private AttachFile attachFile;
    private int viewType;

    public AttachFile getAttachFile() {
        return attachFile;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Requires setAttachFile to have been called first, since a null attachFile throws
     * NullPointerException here.
     */
    public void loadIcon(ImageView view) {
        if (attachFile.isNotImage()) {
            view.setImageResource(attachFile.getIconResId());
        } else {
            Object imagePath = attachFile.hasLocalPath() ?
                    attachFile.getLocalFile() :
                    attachFile.getThumbnailUrl();
            // While it loads, a local image shows its own file-type icon and a remote one shows
            // the generic photo icon.
            int placeholderResId = attachFile.hasLocalPath() ?
                    attachFile.getIconResId() :
                    R.drawable.ic_file_type_photo;
            ImageUtil.loadImageWithPlaceholder(view, imagePath, placeholderResId);
        }
    }

    public void loadPreview(ImageView icon, ImageView preview, ProgressBar loading) {
        if (attachFile.isNotImage()) {
            icon.setImageResource(attachFile.getIconResId());
        } else {
            Object imagePath = attachFile.hasLocalPath() ?
                    attachFile.getLocalFile() :
                    attachFile.getThumbnailUrl();
            // Unlike loadIcon, no placeholder is passed; ImageUtil gets the progress bar and the
            // second image view instead.
            ImageUtil.loadImageWithProgress(icon, preview, imagePath, loading);
        }
    }

    public void setAttachFile(AttachFile attachFile) {
        this.attachFile = attachFile;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

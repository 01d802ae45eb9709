/*
 * Shows a list of attachments in a horizontal RecyclerView and handles the list's open and remove
 * events. Callers set the files, the removable flag and the callback through fluent setters, and
 * must call attachTo last, because that is when the AttachAdapter is built from those values. A
 * removal goes to the callback before the shared list shrinks. Opening a file routes it by type to
 * a custom tab, the image viewer, an attachment action or a download menu.
 */
package com.zalroria.android.ui.attach.widget;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.adapter.AttachAdapter;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.util.List;

public class AttachView implements AttachAdapter.OnAttachListener {
    private Activity activity;
    private AttachAdapter adapter;
    private Callback callback;
    private RecyclerView recyclerView;
    private List files;
    private boolean removable;

    /**
     * A null or empty list keeps the RecyclerView hidden.
     */
    private boolean hasFiles() {
        return files != null && files.size() > 0;
    }

    private void initRecyclerView() {
        // removable is read only here, so calling setRemovable after attachTo does not reach the
        // adapter.
        adapter = new AttachAdapter(removable);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerView.setVisibility(hasFiles() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(adapter);
        adapter.setAttachListener(this);
        adapter.addAttachFiles(files);
    }

    public static AttachView create(Activity activity){
        return new AttachView(activity);
    }

    @Override public void onAttachRemoved(int position) {
        if (callback != null) {
            // The callback gets the position before files shrinks, so it can still read the
            // removed entry; the list is hidden once the last file goes.
            callback.onAttachRemoved(position);
        }
        files.remove(position);
        if (files.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override public void onAttachOpened(AttachFile attachFile) {
        // Files whose extension FileUtil rejects are not opened.
        if (FileUtil.isIllegalExtension(activity, attachFile.getFileName())) {
            return;
        }
        // An ext equal to "ntnu.url" opens realPath in a custom tab instead of downloading the
        // file.
        if (attachFile.getExt().equals("ntnu.url")) {
            IntentUtil.openCustomTab(activity, attachFile.getRealPath());
        } else if (attachFile.isImage()) {
            // The index is found through AttachFile.equals, that is, by effective name.
            AttachUtil.openImageList(adapter.getImageFiles(), adapter.getImageFiles().indexOf(attachFile));
        } else {
            // When the product allows it, a pending upload goes to AttachUtil.handleAction with
            // code 1002 and skips the download menu.
            if (Product.isAttachActionSupported() && attachFile.isPendingUpload()) {
                AttachUtil.handleAction(activity, attachFile, 1002);
                return;
            }
            // Otherwise the action menu is shown only if file download is enabled in Prefers; if
            // not, an error dialog is shown.
            if (Prefers.isFileDownloadEnabled()) {
                AttachUtil.showActionMenu(activity, attachFile);
            } else {
                Utils.showDialog(R.string.error_file_download);
            }
        }
    }

    public void attachTo(RecyclerView recyclerView){
        this.recyclerView = recyclerView;
        initRecyclerView();
    }

    public AttachView setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public AttachView setRemovable(boolean removable) {
        this.removable = removable;
        return this;
    }

    public AttachView setFiles(List files) {
        this.files = files;
        return this;
    }

    private AttachView(Activity activity) {
        this.activity = activity;
    }

    public interface Callback {
        void onAttachRemoved(int position);
    }
}

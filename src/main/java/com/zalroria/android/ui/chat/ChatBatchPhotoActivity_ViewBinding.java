/*
 * Connects ChatBatchPhotoActivity to its layout. The base binding runs first for the inherited
 * views. Each field here is then looked up by id in the root view and cast to its declared type.
 * The two confirm buttons get debounced click listeners that call onDeleteClick and
 * onDownloadClick on the target.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatBatchPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatBatchPhotoActivity target;

    /**
     * The clickable views are kept in fields so the binding still refers to them after the
     * constructor returns.
     */
    private View deleteConfirmView;
    private View downloadConfirmView;

    @UiThread
    public ChatBatchPhotoActivity_ViewBinding(ChatBatchPhotoActivity target, View view) {
        super(target, view);
        this.target = target;

        // A missing view, or one of another type, makes the lookup throw, and the quoted text
        // names the field in the error message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);

        View deleteButton;
        deleteButton = Utils.findRequiredView(view, R.id.delete_confirm,
                "field 'mDeleteConfirm' and method 'onDeleteClick'");

        target.mDeleteConfirm = Utils.castView(deleteButton,
                R.id.delete_confirm, "field 'mDeleteConfirm'", Button.class);

        deleteConfirmView = deleteButton;
        // Rapid repeat taps are dropped, so one burst of taps cannot open several delete dialogs.
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });

        View downloadButton = Utils.findRequiredView(view, R.id.download_confirm,
                "field 'mDownloadConfirm' and method 'onDownloadClick'");

        target.mDownloadConfirm = Utils.castView(downloadButton,
                R.id.download_confirm, "field 'mDownloadConfirm'", Button.class);
        downloadConfirmView = downloadButton;
        // Routes taps to onDownloadClick with the same debouncing.
        downloadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownloadClick();
            }
        });
    }
}

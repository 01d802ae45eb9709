/*
 * Shows a bottom sheet of ways to add content to the current drive folder: camera, file, photo
 * picker or a new folder. Each button closes the sheet and then tells the DriveCallback, except
 * the folder button, which opens the DriveUtil new-folder dialog.
 */
package com.zalroria.android.ui.drive.widget;

import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.impl.DriveCallback;

public class NewDialog extends BaseSheetDialog {
    private DriveCallback callback;
    /**
     * Identifies the folder the new-folder dialog should create under; none of the other actions
     * use it.
     */
    private String folderDn;

    private NewDialog(DriveCallback callback, String folderDn) {
        this.callback = callback;
        this.folderDn = folderDn;
    }

    public static NewDialog newInstance(DriveCallback callback, String folderDn) {
        return new NewDialog(
                callback,
                folderDn
        );
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_drive_new;
    }

    @OnClick(R.id.camera)
    public void onCamera() {
        // Dismissing first lets the capture screen open after the sheet has started to close.
        dismiss();
        callback.onCaptureImage();
    }

    @OnClick(R.id.file)
    public void onFile() {
        dismiss();
        callback.onChooseFile();
    }

    @OnClick(R.id.folder)
    public void onFolder() {
        // Only the folder action goes through DriveUtil, taking the activity, callback and folder
        // dn.
        dismiss();
        DriveUtil.showNewFolderDialog(
                getActivity(),
                callback,
                folderDn
        );
    }

    @OnClick(R.id.photo)
    public void onPhoto() {
        dismiss();
        callback.onPickPhotos();
    }
}

package com.zalroria.android.ui.drive.widget;

import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.impl.DriveCallback;

/**
 * Sheet for adding content. Each handler dismisses the sheet before delegating.
 */
public class NewDialog extends BaseSheetDialog {
    private DriveCallback callback;
    /**
     * Passed unchanged to the new-folder dialog.
     */
    private String folderName;

    private NewDialog(DriveCallback callback, String folderName) {
        this.callback = callback;
        this.folderName = folderName;
    }

    public static NewDialog newInstance(DriveCallback callback, String folderName) {
        return new NewDialog(
                callback,
                folderName
        );
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_drive_new;
    }

    @OnClick(R.id.camera)
    public void onCamera() {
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
        // name.
        dismiss();
        DriveUtil.showNewFolderDialog(
                getActivity(),
                callback,
                folderName
        );
    }

    @OnClick(R.id.photo)
    public void onPhoto() {
        dismiss();
        callback.onPickPhotos();
    }
}

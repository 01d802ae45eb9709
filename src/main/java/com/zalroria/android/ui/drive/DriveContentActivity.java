/*
 * Shows the details of one drive file. launch passes the file's identifier and icon in the intent,
 * initData requests the preview from the server, and the reply is parsed into a DriveContent and
 * bound to the views. Rows whose value is empty are hidden. A thumbnail is shown only for images,
 * and an error text takes its place otherwise.
 */
package com.zalroria.android.ui.drive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.drive.model.DriveContent;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Every field is bound from the layout before initData runs.
 */
public class DriveContentActivity extends BaseActivity {
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.preview) ImageView mPreview;
    @BindView(R.id.error) TextView mError;
    @BindView(R.id.type) ImageView mType;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.size) TextView mSize;
    @BindView(org.altbeacon.beacon.R.id.path) TextView mPath;
    @BindView(R.id.creator) TextView mCreator;
    @BindView(R.id.date) TextView mDate;
    @BindView(R.id.summary) TextView mSummary;
    @BindView(R.id.size_row) ViewGroup mSizeRow;
    @BindView(R.id.date_row) ViewGroup mDateRow;
    @BindView(R.id.creator_row) ViewGroup mCreatorRow;
    @BindView(R.id.summary_row) ViewGroup mSummaryRow;

    /**
     * Exactly one of the two is visible: the image for image files, otherwise the error text.
     */
    private void bindPreview(AttachFile attachFile) {
        // For example, a non-image file shows the error text and leaves the preview hidden and
        // unloaded.
        mError.setVisibility(attachFile.isImage() ? View.GONE : View.VISIBLE);
        mPreview.setVisibility(attachFile.isImage() ? View.VISIBLE : View.GONE);
        if (attachFile.isImage()) ImageUtil.loadImageNoPlaceholder(mPreview, attachFile.getThumbnailUrl());
    }

    private void bindContent(DriveContent content) {
        mType.setImageResource(getFileIconRes());
        mName.setText(content.getFileName());
        mSize.setText(content.getFileSize());
        mPath.setText(content.getFullPath());
        mCreator.setText(content.getCreator());
        mDate.setText(content.getFormattedDate());
        mSummary.setText(content.getSummary());
        // Each detail row is hidden when its text is empty, so a file with no summary shows no
        // blank summary row.
        mDateRow.setVisibility(content.getFormattedDate().isEmpty() ? View.GONE : View.VISIBLE);
        mSizeRow.setVisibility(content.getFileSize().isEmpty() ? View.GONE : View.VISIBLE);
        mCreatorRow.setVisibility(content.getCreator().isEmpty() ? View.GONE : View.VISIBLE);
        mSummaryRow.setVisibility(content.getSummary().isEmpty() ? View.GONE : View.VISIBLE);
        bindPreview(content.toAttachFile());
    }

    private int getFileIconRes() {
        // Uses the icon resource chosen by launch, or the default file icon when the extra is
        // absent.
        return getIntent().getIntExtra("type", R.drawable.ic_file_type_default);
    }

    private String getEfolderDn() {
        return getIntent().getStringExtra("efolderDn");
    }

    private AsyncTaskRunnerCallback createPreviewCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String content) {
                mProgressLayout.showContent();
                forwardBindContent(DriveContentActivity.this, DriveContent.fromJson(content));
            }

            @Override
            public void onResponse(Response response) {
                mProgressLayout.showContent();
                forwardBindContent(DriveContentActivity.this, DriveContent.fromJson(response.getRawBody()));
            }
        };
    }

    private void requestPreview() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("efolderDn", getEfolderDn());
        instruction.setCallback(createPreviewCallback());
        // The file is named only by the identifier taken from the launch intent.
        Cloud.getInstance().request("efolderFilePreview.do", instruction);
    }

    public static void launch(Activity activity, DriveItem driveItem) {
        Intent intent = new Intent(activity, DriveContentActivity.class);
        intent.putExtra("efolderDn", driveItem.getEfolderDn());
        // Passes the item's icon so the header can show it without waiting for the server.
        intent.putExtra("type", driveItem.getIconRes());
        activity.startActivity(intent);
    }

    private static void forwardBindContent(DriveContentActivity activity, DriveContent item) {
        activity.bindContent(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive_content;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        requestPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, it dismisses the pending notification tagged
        // "efolder".
        Notify.getInstance().cancelNotification("efolder");
    }
}

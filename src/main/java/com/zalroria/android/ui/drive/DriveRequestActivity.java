/*
 * Lets the user ask for a file in a drive folder. initData loads the request form for the folder
 * identifier passed by launch and shows its path, creator and requester. The confirm button checks
 * that a description was typed and then saves the request. On a server reply the activity shows
 * the message and closes itself.
 */
package com.zalroria.android.ui.drive;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.model.ChatFileRequest;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class DriveRequestActivity extends BaseActivity {
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.creator) TextView mCreator;
    @BindView(R.id.requester) TextView mRequester;
    @BindView(org.altbeacon.beacon.R.id.path) TextView mPath;
    @BindView(R.id.desc) EditText mDesc;

    /**
     * Set only by bindRequest; onSave reads the creator fields from it, so saving depends on the
     * form having loaded.
     */
    private ChatFileRequest request;

    private AsyncTaskRunnerCallback createRequestCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String content) {
                mProgressLayout.showContent();
                forwardBindRequest(DriveRequestActivity.this, content);
            }
        };
    }

    private String getEfolderDn() {
        return getIntent().getStringExtra("efolderDn");
    }

    private void requestForm() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("efolderDn", getEfolderDn());
        instruction.setCallback(createRequestCallback());
        Cloud.getInstance().request("efolderFileRequestForm.do", instruction);
    }

    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                // The activity closes on any server response, after showing its message.
                DriveRequestActivity.this.finish();
            }
        };
    }

    private void onSave() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("efolderDn", getEfolderDn());
        instruction.addParam("creatorUid", request.getCreatorUid());
        instruction.addParam("creatorName", request.getCreatorName());
        // The description is sent as typed, after onConfirm has checked that it is not empty.
        instruction.addParam("requestDesc", mDesc.getText().toString());
        // Configures the request with this activity for cancelling; the call's exact effect is not
        // shown here.
        instruction.configureWithCancel(this);
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request("efolderFileRequestSave.do", instruction);
    }

    public static void launch(Activity activity, String efolderDn) {
        Intent intent = new Intent(activity, DriveRequestActivity.class);
        intent.putExtra("efolderDn", efolderDn);
        activity.startActivity(intent);
    }

    private static void forwardBindRequest(DriveRequestActivity activity, String content) {
        activity.bindRequest(content);
    }

    private void bindRequest(String content) {
        // The parsed form is kept for onSave as well as shown.
        request = ChatFileRequest.fromJson(content);
        mPath.setText(request.getFullPath());
        mCreator.setText(request.getCreatorName());
        mRequester.setText(request.getRequestName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive_request;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        requestForm();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // An empty description shows an error dialog and sends nothing.
        if (!TextUtils.isEmpty(mDesc.getText().toString())) {
            onSave();
        } else {
            Utils.showDialog(R.string.drive_file_request_error);
        }
    }
}

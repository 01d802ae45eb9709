/*
 * Composes and sends a single help message as a multipart request. The location and address come
 * from extras that start copies from the map screen. The contact phone is prefilled by a lookup
 * made when the views are set up. An optional attachment is chosen through the menu, stored in
 * attachFile by onActivityResult and previewed. onSend gathers all of these into one instruction.
 * The result callback closes the screen on success, or after toasting a response's error message;
 * a plain error leaves the screen open and shows a dialog.
 */
package com.zalroria.android.help;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.help.model.HelpMobile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;

public class HelpPushActivity extends BaseActivity {

    @BindView(androidx.biometric.R.id.content)
    EditText mContent;
    @BindView(R.id.attach)
    ImageView mAttach;
    @BindView(R.id.phone)
    EditText mPhone;

    private File attachFile;

    /**
     * Null when the reverse-geocode reply had not arrived before the map screen started this one.
     */
    private String getAddress() {
        return getIntent().getStringExtra("address");
    }

    /**
     * Callback for the send; the initial phone lookup uses createPhoneCallback.
     */
    private AsyncTaskRunnerCallback createResultCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String rawResult) {
                Utils.showDialog(rawResult);
            }

            @Override
            public void onSuccess(String rawResult) {
                finish();
            }

            // A response carrying an error message still closes the screen, after showing that
            // message as a toast.
            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                finish();
            }
        };
    }

    private double getLat() {
        // A missing extra reads as 0, so a send before the first location fix reports lat 0 and
        // lng 0.
        return getIntent().getDoubleExtra("lat", 0);
    }

    private double getLng() {
        return getIntent().getDoubleExtra("lng", 0);
    }

    private void requestUserPhone() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createPhoneCallback());
        Cloud.getInstance().request("emergencyRescueApiReturnUserPhone.do", instruction);
    }

    private AsyncTaskRunnerCallback createPhoneCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String rawResult) {
                Utils.showDialog(rawResult);
            }

            @Override
            public void onSuccess(String rawResult) {
                // Fills the phone field with the first number parsed from the reply; the user can
                // still edit it before sending.
                mPhone.setText(HelpMobile.parseFirstMobile(rawResult));
            }
        };
    }

    private void onAttachItemSelected(MaterialDialog dialog, View view, int index, CharSequence text) {
        launchAttachPicker(index);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HelpPushActivity.class);
        // Copies every extra of the calling activity, which is how lat, lng and address from the
        // map screen get here. The title key is then removed so it does not carry over.
        intent.putExtras(activity.getIntent());
        intent.removeExtra("title");
        activity.startActivity(intent);
    }

    // Request code 9000 is a camera capture stored in ImageFile; other results carry a chosen file's Uri
    private void handleAttachResult(int requestCode, Intent intent) {
        attachFile = requestCode == 9000 ? ImageFile.getInstance().getFile() : FileChooser.getFile(this, intent.getData());
    }

    /**
     * index is the position chosen in the select_help_attach list: 0 captures with the camera, 1
     * picks an image, and 2 opens a file chooser limited to image and video types. Any other index
     * does nothing.
     */
    public void launchAttachPicker(int index) {
        switch (index) {
            case 0:
                ImageUtil.captureImage(this);
                break;
            case 1:
                ImageUtil.pickImage(this, 30);
                break;
            case 2:
                FileUtil.requestChooseFile(this, "image/* video/*");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_push;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_help_push;
    }

    @Override
    protected void initViews() {
        Utils.focusAndShowKeyboard(mContent);
        // The lookup reply replaces the field's text whenever it arrives.
        requestUserPhone();
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        // Every menu item opens the same attachment list; the chosen position goes to
        // launchAttachPicker.
        new MaterialDialog.Builder(this)
                .items(R.array.select_help_attach)
                .itemsCallback(this::onAttachItemSelected)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or failed pick leaves the earlier attachFile and preview as they were.
        if (resultCode != Activity.RESULT_OK) return;
        // A failure while resolving the file or loading its preview ends in a generic error toast
        // instead of propagating.
        try {
            handleAttachResult(requestCode, intent);
            ImageUtil.loadImageNoPlaceholder(mAttach, attachFile.getPath());
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @OnClick(com.zalroria.android.cmu.R.id.send)
    public void onSend() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addExistingFile("file", attachFile);
        instruction.addParam("content", mContent.getText().toString());
        instruction.addParam("mobileTel", mPhone.getText().toString());
        instruction.addParam("address", getAddress());
        instruction.addDoubleParam("lat", getLat());
        instruction.addDoubleParam("lng", getLng());
        // Multipart is needed because the request can carry a file next to the text fields.
        instruction.setMultipart(true);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createResultCallback());
        Cloud.getInstance().request("emergencyRescueApiSavePushMsg.do", instruction);
    }
}

/*
 * Screen for writing a new post in a topic or editing an existing one. Edit mode depends on
 * whether an sNo extra is present. startEdit copies the caller's extras and adds the post JSON,
 * while startReply passes only the topic's fwDn. initData fills the fields in edit mode, then asks
 * forumContentEdit.do whether the topic allows anonymous posting, which shows or hides the
 * anonymity row. Attachments come back from AttachActivity as JSON, removed server files are
 * collected for deletion, and onSend posts everything as multipart to an add or a response
 * endpoint depending on the mode.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachActivity;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.topic.model.TopicContent;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TopicEditActivity extends BaseActivity implements AttachView.Callback {

    @BindView(R.id.subject)
    EditText mSubject;
    @BindView(R.id.content)
    EditText mContent;
    @BindView(R.id.attach)
    RecyclerView mAttach;
    @BindView(R.id.bottom)
    ViewGroup mBottom;
    @BindView(R.id.hide)
    SwitchCompat mHide;

    /**
     * Current attachments as AttachFile objects, mixing files picked on the device with files
     * already on the server; shown in mAttach and sent by addAttachParams.
     */
    private List attachFiles;
    /**
     * Effective names of removed server-side files, sent as delRealFileNames; files that only
     * exist on the device are never added here.
     */
    private List deletedFileNames;

    // 是否為編輯模式，不是編輯模式即為新增
    private boolean isEditMode() {
        return this.getSNo() != null;
    }

    private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Subject is checked before content, so when both are empty only the subject error shows. When
     * both are filled, onSend runs and no toast appears.
     */
    private void validateAndSend() {
        int errorResId;
        if (mSubject.getText().toString().isEmpty()) {
            errorResId = R.string.error_edit_subject;
        }
        else if (mContent.getText().toString().isEmpty()) {
            errorResId = R.string.error_edit_content;
        }
        else {
            onSend();
            return;
        }

        Utils.showToast(errorResId);
    }

    /**
     * Only fwDn is sent, and the response is used only to toggle the anonymity row.
     */
    private void loadContentEditor() {
        final CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("dn", this.getDn());

        instruction.configureWithCancel(this);
        instruction.setCancelable(false);
        instruction.setCallback(createDetailCallback());

        Cloud.getInstance().request("forumContentEdit.do", instruction);
    }

    private AsyncTaskRunnerCallback createSendCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showToast(message);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getMessage());

                setResult(RESULT_OK);
                finish();
            }
        };
    }

    /**
     * There is no onError override, so failures get AsyncTaskRunnerCallback's default handling,
     * and the row keeps the visibility it has in the layout.
     */
    private AsyncTaskRunnerCallback createDetailCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                final String anonymous = Json.getString(response.getRawBody(), "fwAnonymous");
                // Only the value "1" shows the row; any other value hides it.
                mBottom.setVisibility(anonymous.equals("1") ? View.VISIBLE : View.GONE);
            }
        };
    }

    private String getContentJson() {
        return getIntent().getStringExtra("fcContent");
    }

    private String getDn() {
        return getIntent().getStringExtra("fwDn");
    }

    private String getFNo() {
        return getIntent().getStringExtra("fNo");
    }

    private String getSNo() {
        return getIntent().getStringExtra("sNo");
    }

    public static void startEdit(Activity activity, TopicContent content) {
        final Intent intent = new Intent(activity, TopicEditActivity.class);
        // Copies every extra of the calling screen, so values such as fwDn and sNo come along when
        // the caller holds them. sNo is what turns on edit mode.
        intent.putExtras(activity.getIntent());
        intent.putExtra("fcContent", content.toString());
        activity.startActivityForResult(intent, 1000);
    }

    public static void startReply(Activity activity, String fwDn) {
        final Intent intent = new Intent(activity, TopicEditActivity.class);
        intent.putExtra("fwDn", fwDn);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Deletions are added first, then each attachment. Device files are uploaded as multipart
     * parts named file, while server files are sent again by name as a realFileNames and
     * oriFileNames pair. For example, one new photo and one kept server file give one file part
     * and one pair of name parameters.
     */
    private void addAttachParams(CloudInstruction instruction) {
        // 加入所有要刪除的檔案
        for (Object item : this.deletedFileNames) {
            instruction.addParam("delRealFileNames", (String) item);
        }

        // 加入所有附件
        for (Object item : this.attachFiles) {
            AttachFile attachFile = (AttachFile) item;

            if (attachFile.hasLocalPath()) {
                instruction.addAttachment("file", attachFile);
            }
            else {
                instruction.addParam("realFileNames", attachFile.getEffectiveName());
                instruction.addParam("oriFileNames", attachFile.getFileName());
            }
        }
    }

    /**
     * Replaces the whole list with what AttachActivity returned, so files are not duplicated, then
     * rebuilds the attachment view. If parsing throws, the error is printed and the list stays
     * empty.
     */
    private void loadAttachments(Intent data) {
        try {
            this.attachFiles.clear();
            this.attachFiles.addAll(AttachFile.parseList(data.getStringExtra("attach")));
            AttachView.create(this)
                    .setFiles(this.attachFiles)
                    .setRemovable(true)
                    .setCallback(this)
                    .attachTo(mAttach);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the post JSON passed by startEdit. Storing the post number back into the intent as fNo
     * lets getFNo supply it to onSend later.
     */
    private void populateFields() {
        TopicContent content = TopicContent.fromJson(getContentJson());

        mSubject.setText(content.getSubject());
        mContent.setText(content.getContent());
        this.attachFiles.addAll(content.getAttachList());
        getIntent().putExtra("fNo", content.getNo());

        AttachView.create(this)
                    .setFiles(this.attachFiles)
                    .setRemovable(true)
                    .setCallback(this)
                    .attachTo(mAttach);
    }

    private void confirmExit() {
        new MaterialDialog.Builder(this)
                .content(R.string.ask_exit_forum)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> onExitConfirmed(dialog, which))
                .show();
    }

    // ===============================================================================================
    // Override
    // ===============================================================================================
    @Override
    protected void initTitle() {
        super.initTitle();
        this.setTitle(isEditMode() ? R.string.app_topic_edit : R.string.app_topic_add);
    }

    /**
     * Records a removed server file for deletion on send; a file picked on the device was never
     * uploaded, so nothing is recorded for it.
     */
    @Override
    public void onAttachRemoved(int index) {
        AttachFile attachFile = (AttachFile) this.attachFiles.get(index);

        // 只有伺服器上的檔案才需要刪除
        if (!attachFile.hasLocalPath()) {
            this.deletedFileNames.add(attachFile.getEffectiveName());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_edit;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_send;
    }

    @Override
    protected void initData() {
        this.attachFiles = new ArrayList<>();
        this.deletedFileNames = new ArrayList<>();
        // Focuses the content field when editing, because populateFields fills the subject, and
        // focuses the subject field when adding.
        Utils.showKeyboard(this.isEditMode() ? mContent : mSubject);

        // The lists must exist before this call, because populateFields adds to attachFiles.
        if (isEditMode()) {
            populateFields();
        }

        loadContentEditor();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result is treated as an attachment list, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        loadAttachments(data);
    }

    @Override
    protected void onMenuItemSelected(int menuItemId) {
        switch (menuItemId) {
            case R.id.action_attach:
                AttachActivity.start(this, this.attachFiles);
                break;
            case R.id.action_send:
                validateAndSend();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves without asking only when subject, content and attachments are all empty; any
        // typed text or attachment brings up the confirmation dialog.
        if (mSubject.getText().length() <= 0 && mContent.getText().length() <= 0 && this.attachFiles.size() <= 0) {
            super.onBackPressed();
            return;
        }

        confirmExit();
    }

    private void onSend() {
        final CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("fwDn", getDn());
        instruction.addParam("fcSubject", mSubject.getText().toString());
        instruction.addParam("fcContent", mContent.getText().toString());
        instruction.addParam("fAnonymous", mHide.isChecked() ? "1" : "0");
        // sNo and fNo are sent only in edit mode; in add mode neither key appears.
        instruction.addParamIf(isEditMode(), "sNo", getSNo());
        instruction.addParamIf(isEditMode(), "fNo", getFNo());

        addAttachParams(instruction);

        instruction.configureWithCancel(this);
        instruction.setCancelable(false);
        instruction.setMultipart(true);
        instruction.setCallback(createSendCallback());

        // Editing posts to forumContentResponseApp.do and adding posts to forumContentAddApp.do.
        // On success, the callback shows the server's message and returns RESULT_OK.
        Cloud.getInstance().request(isEditMode() ? "forumContentResponseApp.do" : "forumContentAddApp.do", instruction);
    }
}

/*
 * Composes a new question for a Q&A subject from its content, an anonymous switch and local file
 * attachments picked through the add button. Sending starts from the send menu and posts a
 * multipart instantQaQuestionUpdate.do request with the subject id from the "id" extra. On success
 * the screen returns RESULT_OK and closes, which makes the question screen reload. Each picked
 * file goes to the front of the attachments list, and the attachment view is rebuilt from the
 * whole list.
 */
package com.zalroria.android.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class QaQuestionAddActivity extends BaseActivity {

    /**
     * Created in initViews and kept newest first; each entry becomes one "file" part when the
     * question is sent.
     */
    private List<AttachFile> attachments;

    @BindView(R.id.attach) RecyclerView mAttach;

    @BindView(R.id.content) EditText mContent;
    @BindView(R.id.hide) SwitchCompat mHide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_question_add;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_send;
    }

    @Override
    protected void initViews() {
        attachments = new ArrayList<>();
    }

    private String getExtraId() {
        return getIntent().getStringExtra("id");
    }

    public static void start(Activity activity, String qaId) {
        Intent starter = new Intent(activity, QaQuestionAddActivity.class);
        starter.putExtra("id", qaId);
        activity.startActivityForResult(starter, 1000);
    }

    @Override
    protected void prepareMenu(Menu menu) {
        // The send menu's attach item is hidden, so files come only through the add button.
        menu.findItem(R.id.action_attach).setVisible(false);
    }

    @Override
    protected void onMenuItemSelected(int itemId) {
        // itemId is ignored, so any visible menu item sends. Empty content returns without a
        // message, while whitespace-only text still counts as content.
        if (mContent.getText().length() == 0)
            return;

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("subjectId", getExtraId());
        instruction.addParam("qContent", mContent.getText().toString());
        // The switch maps to 1 when the question is anonymous and 0 otherwise.
        instruction.addIntParam("anonymous", mHide.isChecked() ? 1 : 0);

        // The same "file" key repeats once per attachment, so two attachments add two file
        // entries.
        for (AttachFile attachment : attachments)
            instruction.addFilePath("file", attachment.getLocalPath());

        instruction.setConfigured(false);
        instruction.configureWithCancel(this);
        instruction.setMultipart(true);
        instruction.setCallback(createSendCallback());

        Cloud.getInstance().request("instantQaQuestionUpdate.do", instruction);
    }

    private AsyncTaskRunnerCallback createSendCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    @OnClick(R.id.add)
    public void onAdd() {
        FileUtil.chooseAnyFile(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any OK result is treated as a file picked through
        // FileUtil.chooseAnyFile.
        if (resultCode != RESULT_OK)
            return;

        // Any failure while resolving or sizing the file, including null data, lands in the catch
        // and shows the failure toast. The list stays unchanged because the add is the last step
        // of addAttachment.
        try {
            addAttachment(FileChooser.getFile(this, data.getData()));

            // The attachment view is rebuilt from the full list on every successful pick.
            AttachView.create(this)
                    .setFiles(attachments)
                    .setRemovable(true)
                    .attachTo(mAttach);

        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    private void addAttachment(File file) {
        AttachFile attachment = new AttachFile();
        attachment.setFileName(file.getName());
        attachment.setLocalPath(file.getPath());
        attachment.setFileSize(FileUtils.sizeOf(file));

        // Index 0 puts the newest file first, so picking a then b gives the order b, a.
        attachments.add(0, attachment);
    }
}

/*
 * Lets a topic's name, description, head image and masters be edited, and sends each change to the
 * server as soon as it is made. initData parses the topic from the intent extra and fills the
 * views. Each edit path (text dialogs, image crop, master list result) first updates the view or
 * the topic's master list, then calls onSave. onSave builds one multipart request from the current
 * view text, the ImageFile singleton's file and the master list. A successful reply marks the
 * result RESULT_OK but leaves the screen open, so the caller can reload when it returns.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.topic.model.Topic;
import com.zalroria.android.ui.topic.model.TopicMaster;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.yalantis.ucrop.UCrop;

import java.util.List;

public class TopicSettingActivity extends BaseActivity {

    /**
     * Parsed once in initData. Its master list is replaced in place by the 1001 result, and onSave
     * reads it from there.
     */
    private Topic topic;

    @BindView(R.id.head) ImageView mHead;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.desc) TextView mDesc;
    @BindView(R.id.master) TextView mMaster;

    @Override protected void initViews() {
        super.initViews();
        ResUtil.setTranslucentStatusBar(this);
        // The status bar is translucent, so content is drawn under it. Padding the toolbar by the
        // status bar height keeps the toolbar's items below the bar.
        getToolbar().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_topic_setting;
    }

    /**
     * The topic arrives as the string that start() builds with topic.toString(), so that string
     * must parse back through fromJson. The master label shows how many masters the topic has.
     */
    @Override protected void initData() {
        topic = Topic.fromJson(getTopicExtra());
        topic.loadHeadImage(mHead);
        mName.setText(topic.getFwName());
        mDesc.setText(topic.getFwIntroduction());
        mMaster.setText(ResUtil.getString(R.string.topic_setting_master, topic.getMasterList().size()));
    }

    /**
     * Name and description are read back from the TextViews rather than from topic, so the request
     * carries what the screen shows. The ImageFile singleton's file is attached on every save,
     * including saves that only change text.
     */
    private void onSave() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("forumDn", topic.getFwDn());
        instruction.addParam("fwName", mName.getText().toString());
        instruction.addParam("fwIntroduction", mDesc.getText().toString());
        instruction.addExistingFile("file", ImageFile.getInstance().getFile());
        addMasters(instruction);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setMultipart(true);
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request("forumWebMdyApp.do", instruction);
    }

    /**
     * Adds the same three keys once per master, so the request carries repeated
     * masterDn/masterUid/masterName values in list order. An empty list adds none. The cast
     * assumes every list item is a TopicMaster.
     */
    private void addMasters(CloudInstruction instruction) {
        for (TopicMaster master : (List<TopicMaster>) topic.getMasterList()) {
            instruction.addParam("masterDn", master.getDn());
            instruction.addParam("masterUid", master.getCn());
            instruction.addParam("masterName", master.getGivenName());
        }
    }

    /**
     * On error a dialog shows the message. On success only the result is set and the activity
     * stays open. TopicSubjectActivity reloads its first page when it sees RESULT_OK.
     */
    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override public void onError(String message) {
                Utils.showDialog(message);
            }
            @Override public void onResponse(Response response) {
                TopicSettingActivity.this.setResult(RESULT_OK);
            }
        };
    }

    @OnClick(R.id.head) public void onHead() {
        FileUtil.showPhotoPicker(this);
    }

    @OnClick(R.id.name_row) public void onName() {
        // The dialog accepts 1 to 20 characters, so an empty name cannot reach onSave through this
        // path.
        new MaterialDialog.Builder(this)
                .title(R.string.topic_setting_name_edit)
                .negativeText(R.string.dialog_negative)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 20)
                .input(null, mName.getText().toString(), (dialog, input) -> onNameInput(dialog, input))
                .show();
    }

    @OnClick(R.id.desc_row) public void onDesc() {
        // The description is limited to 1 to 255 characters.
        new MaterialDialog.Builder(this)
                .title(R.string.topic_setting_desc_edit)
                .negativeText(R.string.dialog_negative)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 255)
                .input(null, mDesc.getText().toString(), (dialog, input) -> onDescInput(dialog, input))
                .show();
    }

    @OnClick(R.id.master) public void onMaster() {
        TopicMasterActivity.start(this, topic.getMasterList());
    }

    private void onNameInput(MaterialDialog dialog, CharSequence input) {
        setTextAndSave(mName, input);
    }

    private void onDescInput(MaterialDialog dialog, CharSequence input) {
        setTextAndSave(mDesc, input);
    }

    /**
     * The view must be updated before onSave, because onSave takes the field values from the
     * views.
     */
    private void setTextAndSave(TextView view, CharSequence text) {
        view.setText(text);
        onSave();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results are dropped without saving. Any exception while
        // handling a result is turned into a failure toast.
        if (resultCode != RESULT_OK) return;
        try { handleActivityResult(requestCode, data); }
        catch (Exception ignored) { Utils.showToast(this, R.string.error_fail); }
    }

    /**
     * Codes 9000 and 9004 only start cropping and return without saving. Only the crop result and
     * 1001 fall through to onSave. For example, 9004 crops the returned URI; UCrop then reports
     * REQUEST_CROP, and the head image is shown and saved.
     */
    private void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 9000:
                ImageUtil.cropCurrentImage(this);
                return;
            case 9004:
                ImageUtil.cropImage(this, data.getData());
                return;
            case UCrop.REQUEST_CROP:
                ImageUtil.loadImage(mHead, ImageFile.getInstance().getFile());
                break;
            case 1001:
                // The topic's own list is cleared and refilled, not replaced, so addMasters sees
                // the new masters on the next save.
                topic.getMasterList().clear();
                topic.getMasterList().addAll(TopicMaster.parseList(data.getStringExtra("master")));
                mMaster.setText(ResUtil.getString(R.string.topic_setting_master, topic.getMasterList().size()));
                break;
            default:
                return;
        }
        onSave();
    }

    public static void start(Activity activity, Topic topic) {
        Intent intent = new Intent(activity, TopicSettingActivity.class);
        // The whole topic travels as its toString() text, and initData parses that text back with
        // fromJson.
        intent.putExtra("topic", topic.toString());
        activity.startActivityForResult(intent, 1000);
    }

    private String getTopicExtra() { return getIntent().getStringExtra("topic"); }
}

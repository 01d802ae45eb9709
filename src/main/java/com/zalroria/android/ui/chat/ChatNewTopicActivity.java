/*
 * Creates a named group from a name, an optional cropped photo and at least one picked contact.
 * Validation runs on a menu tap, and imGroupNameSave.do is sent with the URL-encoded name. The
 * callback's onSuccess parses the group, attaches the InviteView people and either uploads the
 * ImageFile photo or publishes right away. onResponse publishes the "imGrp" group from the raw
 * body. Publishing broadcasts EDIT_GROUP, saves the group and finishes. Selection and photo live
 * in process-wide singletons, so onDestroy clears InviteView.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.yalantis.ucrop.UCrop;

public class ChatNewTopicActivity extends BaseActivity {

    @BindView(R.id.head)
    ImageView mHead;

    @BindView(R.id.name)
    EditText mName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_new_topic;
    }

    /**
     * The name must be non-blank, at least one contact must be picked, and the picks plus the
     * current user must not exceed the limit. For example, with a limit of 20, 19 picks pass and
     * 20 fail. The first failing check shows its own dialog.
     */
    private boolean validateInput() {
        if (mName.getText().toString().trim().isEmpty()) {
            Utils.showDialog(R.string.error_chat_group_name);
            return false;
        }

        if (InviteView.getInstance().isEmpty()) {
            Utils.showDialog(R.string.error_chat_member_empty);
            return false;
        }

        if (InviteView.getInstance().getPeople().size() + 1 > Prefers.getImGroupLimit()) {
            Utils.showDialog(ResUtil.getString(R.string.error_chat_member_count, Prefers.getImGroupLimit()));
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the process-wide selection when the screen goes away.
        InviteView.getInstance().clear();
        super.onDestroy();
    }

    /**
     * The same callback type is attached to both requests. An error only shows the message, and
     * the form stays open so the user can retry.
     */
    private AsyncTaskRunnerCallback createTaskCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onSuccess(String result) {
                ChatGroup chatGroup = ChatGroup.fromJson(result);
                onGroupReady(ChatNewTopicActivity.this, chatGroup);
            }

            @Override
            public void onResponse(Response response) {
                finishWithGroup(ChatNewTopicActivity.this, (ChatGroup) Json.getObject(response.getRawBody(), "imGrp", ChatGroup.class));
            }
        };
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatNewTopicActivity.class));
    }

    private void handleImageResult(int requestCode, Intent data) {
        // 9004 and 9000 start cropping, 69 returns the cropped image
        switch (requestCode) {
            case 9004: {
                ImageUtil.cropImage(this, data.getData());
                break;
            }

            case 9000: {
                ImageUtil.cropCurrentImage(this);
                break;
            }

            // The crop result is taken from the ImageFile singleton, not from the intent.
            case UCrop.REQUEST_CROP: {
                ImageUtil.loadImageNoPlaceholder(mHead, ImageFile.getInstance().getFile());
                break;
            }
        }
    }

    @Override
    protected void onMenuItemSelected(int resourceId) {
        // Every menu item submits, since resourceId is not examined.
        if (validateInput()) {
            submitGroupName();
        }
    }

    @OnClick(R.id.head)
    public void onHead() {
        FileUtil.showPhotoPicker(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK, such as the user cancelling, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        try {
            handleImageResult(requestCode, data);
        } catch (Exception e) {
            // Failures such as a null intent on a 9004 result are reported as a generic toast
            // instead of crashing.
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @Override
    protected void initViews() {
        // commitAllowingStateLoss avoids an exception if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ContactFragment.newInstance(ContactMode.INVITE_TO_CONF))
                .commitAllowingStateLoss();
    }

    private void publishGroupAndFinish(ChatGroup chatGroup) {
        // Listeners receive the group before it is written locally, and then the screen closes.
        ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.EDIT_GROUP", chatGroup.toString());
        chatGroup.save();
        finish();
    }

    private void saveMembersThenPublish(ChatGroup chatGroup) {
        // Members are added before any upload, so they are attached with or without a photo.
        ChatUtil.addGroupMembers(chatGroup, InviteView.getInstance().getPeople());
        if (ImageFile.getInstance().exists()) {
            uploadGroupImage(chatGroup.getId());
        } else {
            publishGroupAndFinish(chatGroup);
        }
    }

    private void submitGroupName() {
        CloudInstruction instruction = new CloudInstruction();
        // Sends an empty grpId and the URL-encoded, untrimmed name. Unlike the other create flow,
        // no grpType param is added.
        instruction.addParam("grpId", "");
        instruction.addParam("grpName", Utils.urlEncode(mName.getText().toString()));
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createTaskCallback());
        Cloud.getInstance().request("imGroupNameSave.do", instruction);
    }

    private void uploadGroupImage(String groupId) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addExistingFile("file", ImageFile.getInstance().getFile());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createTaskCallback());
        // The group id is appended to the URL query, and the image goes as the "file" part.
        Cloud.getInstance().request("imGroupImgUpload.do" +
                "?uploadQuota=20&grpId=" + groupId, instruction);
    }

    /**
     * This and onGroupReady route callback results into the private flow of the given activity.
     */
    static void finishWithGroup(ChatNewTopicActivity activity, ChatGroup chatGroup) {
        activity.publishGroupAndFinish(chatGroup);
    }

    static void onGroupReady(ChatNewTopicActivity activity, ChatGroup chatGroup) {
        activity.saveMembersThenPublish(chatGroup);
    }
}

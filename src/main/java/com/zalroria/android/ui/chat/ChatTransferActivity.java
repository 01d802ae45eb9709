/*
 * Changes a chat group's type: the user gives a name and an optional head image, sees the members,
 * and submits a "modify" request to the server. The members and the group id come from the extras
 * set by start. The photo flow runs through onActivityResult: picking or taking a photo leads to
 * cropping, and the cropped image is shown in the head view. The crop is kept in the shared image
 * file that buildRequest and submitChange read. A successful upload closes the screen.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatMemberAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatRequest;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Utils;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCrop;

public class ChatTransferActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    EditText mName;

    public static void start(Activity activity, ChatGroup group) {
        Intent intent = new Intent(activity, ChatTransferActivity.class);
        intent.putExtra("groupId", group.getId());
        // Gson serializes the members here, and setupMemberList reads them back through
        // ChatUser.fromJsonList.
        intent.putExtra("to", new Gson().toJson(group.getMembers()));

        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_transfer;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_chat_transfer;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and crops are ignored. Any exception while handling a result shows one
        // generic error dialog.
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            handleActivityResult(requestCode, intent);
        } catch (Exception e) {
            Utils.showDialog(this, R.string.error_fail);
        }
    }

    private void handleActivityResult(int requestCode, Intent intent) {
        switch (requestCode) {
            default:
                break;
            // Request code 9004 supplies an image URI in the intent's data, and that URI is sent
            // to cropping.
            case 9004:
                ImageUtil.cropImage(this, intent.getData());
                break;
            // Request code 9000 uses cropCurrentImage, which does not read the intent.
            case 9000:
                ImageUtil.cropCurrentImage(this);
                break;
            // The cropped file lives in the ImageFile instance; it is shown in the head view here
            // and uploaded later.
            case UCrop.REQUEST_CROP:
                ImageUtil.loadImage(mHead, ImageFile.getInstance().getFile());
                break;
        }
    }

    @OnClick(R.id.head)
    public void onHead() {
        FileUtil.showPhotoPicker(this);
    }

    @Override
    protected void initViews() {
        setupMemberList();
    }

    @Override
    protected void onMenuItemSelected(int id) {
        // Blank or whitespace-only names are rejected, but buildRequest sends the untrimmed text.
        // Any menu item submits.
        if (mName.getText().toString().trim().isEmpty()) {
            Utils.showToast(R.string.error_chat_group_name);
            return;
        }
        submitChange();
    }

    private void submitChange() {
        CloudInstruction instruction = new CloudInstruction();
        // The request goes in as its toString form and the image file is added under "file", and a
        // loading indicator is shown while the request runs.
        instruction.addParam("chatInfo", buildRequest().toString());
        instruction.addExistingFile("file", ImageFile.getInstance().getFile());
        instruction.configureWithCancel(this);
        instruction.setShowLoading(true);
        instruction.setCallback(createUploadCallback());
        Cloud.getInstance().request("chatChangeGroupType.do", instruction);
    }

    private AsyncTaskRunnerCallback createUploadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onSuccess(String content) {
                finish();
            }
        };
    }

    /**
     * For example, renaming a group to "Team" with no new image yields a request of type
     * "groupType" with message type "modify" and no payload. With an image, the payload also
     * carries the file's name and its length in bytes.
     */
    private ChatRequest buildRequest() {
        ChatRequest request = new ChatRequest();
        request.setType("groupType");
        request.setFrom(ChatUser.currentUser());
        request.setGroupId(getGroupId());
        request.setGroupName(mName.getText().toString());
        request.setMessageType("modify");

        // The payload is only attached when a new head image was chosen
        if (!ImageFile.getInstance().exists()) {
            return request;
        }

        ChatPayload payload = new ChatPayload();
        payload.setOriFileName(ImageFile.getInstance().getFile().getName());
        payload.setFileSize(ImageFile.getInstance().getFile().length());
        request.setPayload(payload);
        return request;
    }

    private void setupMemberList() {
        // The members shown come from the "to" extra and are set after the adapter is attached.
        ChatMemberAdapter adapter = new ChatMemberAdapter(1);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setUsers(ChatUser.fromJsonList(getTargetUser()));
    }

    private String getTargetUser() {
        return getIntent().getStringExtra("to");
    }

    private String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }
}

package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatBatchPhotoAdapter;
import com.zalroria.android.ui.chat.model.ChatAlbum;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPhoto;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.List;

/**
 * Shows and manages album photos in a chat group.
 * Supports multi-selection, deletion of selected items, downloading selected or all photos.
 */
public class ChatBatchPhotoActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.delete_confirm)
    Button mDeleteConfirm;
    @BindView(R.id.download_confirm)
    Button mDownloadConfirm;

    private ChatBatchPhotoAdapter adapter;
    private ChatGroup group;
    private ChatMessage message;

    /**
     * Group and message travel as their toString() text and are parsed back with
     * ChatGroup.parseGroup and ChatMessage.fromJson, so both formats must stay in step.
     */
    public static void launch(Activity activity, String title, String aid, ChatGroup group, ChatMessage message) {

        Intent intent = new Intent(activity, ChatBatchPhotoActivity.class);

        intent.putExtra("title", title);
        intent.putExtra("aid", aid);
        intent.putExtra("groupInfo", group.toString());
        intent.putExtra("messages", message.toString());

        // Result code 1006 with RESULT_OK is what onPhotoActivityResult answers with a reload.
        activity.startActivityForResult(intent, 1006);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_batch_photo;
    }

    @Override
    protected Integer getMenuId() {
        // This also sets the message field as a side effect; viewType 41 selects the alternate
        // menu.
        message = ChatMessage.fromJson(getMessagesInfo());
        return (message.getViewType() == 41) ?
                R.menu.menu_chat_batch_other_photo : R.menu.menu_chat_batch_photo;
    }

    private String getAlbumId() {
        return getIntent().getStringExtra("aid");
    }

    private String getGroupInfo() {
        return getIntent().getStringExtra("groupInfo");
    }

    private String getMessagesInfo() {
        return getIntent().getStringExtra("messages");
    }

    private void loadPhotos() {
        CloudInstruction instruction = new CloudInstruction();

        instruction.addParam("aid", getAlbumId());
        instruction.setCallback(createPhotoListCallback());

        Cloud.getInstance().request("chatGroupPhotoList.do", instruction);

        // The spinner is turned on after the request is queued, and both callback outcomes turn it
        // off again.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void deletePhotos() {
        CloudInstruction instruction = new CloudInstruction();

        // Each selected photo adds its own repeated "id" param; an empty selection sends none,
        // though the delete button is disabled at zero.
        addSelectedPhotoIds(instruction);

        instruction.configureWithCancel(this);
        // This must come after configureWithCancel so that this flag is the one left in place.
        instruction.setConfigured(false);

        instruction.setCallback(createDeleteCallback());

        Cloud.getInstance().request("chatGroupPhotoDel.do", instruction);
    }

    private void addSelectedPhotoIds(CloudInstruction instruction) {
        for (ChatPhoto photo : (List<ChatPhoto>) adapter.getSelectedPhotos()) {
            instruction.addIntParam("id", photo.getId());
        }
    }

    private void downloadAllPhotos() {
        // No reset is needed here because onMenuItemSelected has already left selection mode.
        for (AttachFile file : (List<AttachFile>) adapter.copyAttachFiles()) {
            AttachUtil.handleAction(this, file, 1004);
        }
    }

    private void downloadSelectedPhotos() {
        for (AttachFile file : (List<AttachFile>) adapter.getSelectedAttachFiles()) {
            AttachUtil.handleAction(this, file, 1004);
        }

        // Leaves selection mode once every selected file has been handed off.
        resetBatchMode();
    }

    private void resetBatchMode() {
        mSwipeRefreshLayout.setEnabled(true);

        mDeleteConfirm.setVisibility(View.GONE);
        mDownloadConfirm.setVisibility(View.GONE);

        adapter.clearSelection();
        invalidateOptionsMenu();
    }

    private void reloadPhotos() {
        // Marks the album as changed for whoever launched this screen, even if the reload later
        // fails.
        setResult(RESULT_OK);
        loadPhotos();
    }

    private void updateDeleteButton() {
        int count = adapter.countSelected();

        // With 3 selected this reads "<label> (3)"; with 0 it is the plain label, dimmed and
        // disabled.
        mDeleteConfirm.setText(ResUtil.getString(R.string.action_chat_batch_delete_photo)
                .concat((count == 0) ? "" : " (" + count + ")"));

        mDeleteConfirm.setTextColor(ResUtil.getColor((count == 0) ? R.color.white_70 : R.color.white));
        mDeleteConfirm.setEnabled(count > 0);
    }

    private void updateDownloadButton() {
        int count = adapter.countSelected();

        mDownloadConfirm.setText(ResUtil.getString(R.string.action_chat_batch_download_photo)
                .concat((count == 0) ? "" : " (" + count + ")"));

        mDownloadConfirm.setTextColor(ResUtil.getColor((count == 0) ? R.color.white_70 : R.color.white));
        mDownloadConfirm.setEnabled(count > 0);
    }

    @Override
    protected void initData() {
        setupRecyclerView();
        loadPhotos();
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this::loadPhotos);

        // Selection changes refresh only the download button, and refreshes only the delete
        // button; each mode shows just its own button.
        adapter.setListener(new ChatBatchPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(List files, int startIndex) {
                AttachUtil.openImageList(files, startIndex);
            }

            @Override
            public void onSelectionChanged() {
                updateDownloadButton();
            }

            @Override
            public void onSelectionRefreshed() {
                updateDeleteButton();
            }
        });
    }

    private void setupRecyclerView() {
        // The adapter is created only here, and setListeners and every selection call dereference
        // it.
        adapter = new ChatBatchPhotoAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 2));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and any exception while handling the rest
        // becomes a toast.
        if (resultCode != RESULT_OK) {
            return;
        }

        try {
            onPhotoActivityResult(requestCode, data);
        } catch (Exception ex) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    private void onPhotoActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 1006: {

                reloadPhotos();
                break;
            }
        }
    }

    @Override
    protected void onMenuItemSelected(int menuItemId) {
        // Leaves any current selection mode first, so switching from delete to download never
        // leaves both confirm buttons visible.
        if (adapter.isSelectMode()) {
            resetBatchMode();
        }

        switch (menuItemId) {
            case R.id.action_download_all:
                // download all photos
                downloadAllPhotos();
                break;

            case R.id.action_download_photo:
                // select photos to download
                enterDownloadMode();
                break;

            case R.id.action_delete_photo:
                // select photos to delete
                enterDeleteMode();
                break;

            case R.id.action_delete_all:
                // revoke the message of the whole album
                new AlertDialog.Builder(this)
                        .setTitle(R.string.chat_content_action_batch_revoke_all)
                        .setPositiveButton(R.string.dialog_positive, this::onRevokeAllConfirmed)
                        .setNegativeButton(R.string.dialog_negative, null)
                        .setCancelable(false)
                        .show();
                break;
        }
    }

    private void saveAndFinish() {
        // Re-parses the launch extras so the revoke uses the group and message this screen was
        // opened with.
        group = ChatGroup.parseGroup(getGroupInfo());
        message = ChatMessage.fromJson(getMessagesInfo());

        ChatUtil.revokeMessage(group, message);

        finish();
    }

    private void enterDownloadMode() {
        // Pull-to-refresh is off while selecting, because a reload would replace the items being
        // picked.
        mSwipeRefreshLayout.setEnabled(false);

        mDownloadConfirm.setVisibility(View.VISIBLE);
        adapter.setSelectMode(true);
        invalidateOptionsMenu();
        updateDownloadButton();
    }

    private void enterDeleteMode() {
        mSwipeRefreshLayout.setEnabled(false);

        mDeleteConfirm.setVisibility(View.VISIBLE);
        adapter.setSelectMode(true);
        invalidateOptionsMenu();
        updateDeleteButton();
    }

    @OnClick(R.id.download_confirm)
    public void onDownloadClick() {
        downloadSelectedPhotos();
    }

    @OnClick(R.id.delete_confirm)
    public void onDeleteClick() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.chat_content_action_batch_revoke)
                .setPositiveButton(R.string.dialog_positive, this::onDeleteConfirmed)
                .setNegativeButton(R.string.dialog_negative, null)
                .setCancelable(false)
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        deletePhotos();
    }

    private void onRevokeAllConfirmed(DialogInterface dialog, int which) {
        saveAndFinish();
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves selection mode; the second one closes the screen.
        if (adapter.isSelectMode()) {
            resetBatchMode();
        } else {
            super.onBackPressed();
        }
    }

    private void appendAlbum(ChatAlbum album) {
        adapter.loadAlbum(album);
        // The count comes from the adapter after loading, so it matches the items actually shown.
        album.getAlbum().setPhotoCount(adapter.getItemCount());
    }

    private void displayAlbum(ChatAlbum album) {
        List<ChatPhoto> photos = album.getPhotos();

        // This also fires after a delete that removes the last photo, because the reload comes
        // back empty.
        if (photos == null || photos.isEmpty()) {
            saveAndFinish();   // no photos left: revoke this chat message and close
            return;
        }

        appendAlbum(album);
    }

    private AsyncTaskRunnerCallback createPhotoListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String data) {
                mSwipeRefreshLayout.setRefreshing(false);
                displayAlbum(ChatAlbum.fromJson(data));
            }
        };
    }

    private AsyncTaskRunnerCallback createDeleteCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                // This runs on any response; reloadPhotos also sets RESULT_OK, so the caller
                // refreshes.
                reloadPhotos();
                resetBatchMode();
            }
        };
    }
}

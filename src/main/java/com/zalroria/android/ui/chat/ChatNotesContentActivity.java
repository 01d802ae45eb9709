/*
 * Shows a single chat note loaded by its "aid" extra, with its replies and attachments, and lets
 * the user reply, copy text and delete replies; the author can also edit or delete the note.
 * loadNotes() sends "chatNotebookList.do", and its callback goes through showNotes() to
 * bindNotes(), which stores the note in bean, sets up the reply adapter and refreshes the options
 * menu. Attachments from the camera, photo picker, file chooser or drive picker build up in
 * attachList and show in mReplyAttach. sendReply() uploads them with the text and clears the
 * input. Each successful change sets RESULT_OK so the screen that opened this one can reload.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatNotesReplyAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.chat.widget.MultiImageView;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ChatNotesContentActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(androidx.biometric.R.id.content)
    TextView mContent;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.comment)
    EditText mComment;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.files)
    RecyclerView files;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.reply_attach)
    RecyclerView mReplyAttach;
    @BindView(R.id.images)
    ViewGroup images;

    private ChatNotesReplyAdapter replyAdapter;
    private ChatNotes.Bean bean;
    private PhotoPick photoPick;
    /**
     * Holds AttachFile objects, newest first because every add inserts at index 0; it is created
     * in initViews() and emptied by resetReplyInput().
     */
    private List attachList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_notes_content;
    }

    @Override
    protected Integer getMenuId() {
        // With no edit mode the screen has no menu; bindNotes() calls invalidateOptionsMenu()
        // after setting edit mode, so the author's menu appears once the note has loaded.
        return replyAdapter.isEditMode() ? R.menu.menu_chat_notes_content : null;
    }

    @Override
    protected void initListeners() {
        // replyAdapter comes from initReplyList(), so this needs initViews() to have run first.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadNotes);
        mContent.setOnLongClickListener(this::onContentLongClick);
        replyAdapter.setListener(this::showReplyMenu);
    }

    @Override
    protected void initViews() {
        // attachList and photoPick are created before loadNotes(), because both the callbacks and
        // onSelect() use them.
        attachList = new ArrayList<>();
        photoPick = new PhotoPick(this, this::onFilesPicked);
        initReplyList();
        loadNotes();
    }

    @Override
    protected void onMenuItemSelected(int id) {
        switch (id) {
            case R.id.action_delete:
                onDelete();
                break;
            case R.id.action_edit:
                onEdit();
                break;
        }
    }

    private void onDelete() {
        CloudInstruction instruction = new CloudInstruction();
        // bean is set only in bindNotes(), and this is reached from the menu, which getMenuId()
        // hides until a note has been bound in edit mode.
        instruction.addParam("aid", bean.getAid());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(newDeleteCallback());
        Cloud.getInstance().request("chatNotebookDel.do", instruction);
    }

    private void onEdit() {
        // As in the list screen, the values go on this activity's own intent before the edit
        // screen is launched.
        getIntent().putExtra("fileServerPath", replyAdapter.getUserId());
        getIntent().putExtra("result", bean.toString());
        ChatNotesEditActivity.launch(this);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (result != RESULT_OK) {
            return;
        }
        // The attachment strip is rebuilt for every result with RESULT_OK, even request 1007,
        // which adds no file. An exception, such as a null data Intent for request 9972, becomes
        // the generic error toast.
        try {
            handleActivityResult(request, data);
            AttachView.create(this)
                    .setFiles(attachList)
                    .setRemovable(true)
                    .attachTo(mReplyAttach);
        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    @OnClick(R.id.reply)
    public void onReply() {
        // A reply needs text or at least one attachment; for example, an empty comment with one
        // drive file still sends.
        if (mComment.getText().length() > 0 || attachList.size() > 0) {
            sendReply();
        }
    }

    @OnClick(R.id.select)
    public void onSelect() {
        CharSequence[] entries = ResUtil.getStringArray(R.array.select_chat_notes_reply_attach);
        // The last entry is only offered when efolder is enabled
        if (!Prefers.isEfolderEnabled()) {
            // The entry order must match the cases in onAttachSourceSelected(): with four entries
            // trimmed to three, index 3 (the drive picker) can never be chosen.
            entries = Arrays.copyOf(entries, entries.length - 1);
        }
        new MaterialDialog.Builder(this)
                .items(entries)
                .itemsCallback(this::onAttachMenuItem)
                .show();
    }

    private void addAttachParams(CloudInstruction instruction) {
        // Each attachment adds its own parameters in list order: a download key goes as "fileDn",
        // and otherwise the name goes as "oriFileName" and the local file is uploaded under
        // "file[]".
        for (AttachFile attach : (List<AttachFile>) attachList) {
            if (attach.hasDownloadKey()) {
                instruction.addParam("fileDn", attach.getDownloadKey());
            } else {
                instruction.addParam("oriFileName", attach.getFileName());
                instruction.addFilePath("file[]", attach.getLocalPath());
            }
        }
    }

    private void showNotes(ChatNotes notes) {
        // An empty list for this aid means the note is gone, so the blocking deleted dialog is
        // shown instead of binding.
        if (notes.getList().isEmpty()) {
            showDeletedDialog();
        } else {
            bindNotes(notes);
        }
    }

    private void resetReplyInput() {
        // Called straight after the request is queued in sendReply(), not after the server
        // answers.
        Utils.hideKeyboard(mComment);
        mReplyAttach.setVisibility(View.GONE);
        attachList.clear();
        mComment.setText("");
    }

    private AsyncTaskRunnerCallback newDeleteCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                // RESULT_OK lets ChatNotesActivity.onActivityResult() reload its list once this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }
        };
    }

    private AsyncTaskRunnerCallback newDeleteReplyCallback(
            final ChatNotes.Bean.Reply reply) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                setResult(RESULT_OK);
                // The reply is removed locally and the count label is updated 250 ms later through
                // scheduleReplyCountUpdate().
                replyAdapter.removeReply(reply);
                scheduleReplyCountUpdate();
            }
        };
    }

    private void loadNotes() {
        CloudInstruction instruction = new CloudInstruction();
        // This request sends the note's aid, whereas the list screen sends a gid, so the response
        // is expected to hold just this note.
        instruction.addParam("aid", getAid());
        instruction.setCallback(newLoadCallback());
        Cloud.getInstance().request("chatNotebookList.do", instruction);
        // The spinner is switched on after the request is queued, so swipe refreshes and reloads
        // after a reply both show it.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private AsyncTaskRunnerCallback newLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String json) {
                mSwipeRefreshLayout.setRefreshing(false);
                showNotes(ChatNotes.fromJson(json));
            }
        };
    }

    private String getAid() {
        return getIntent().getStringExtra("aid");
    }

    private AsyncTaskRunnerCallback newReplyCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                setResult(RESULT_OK);
                // After a reply is sent the whole note is fetched again, so the new reply comes
                // from the server instead of being inserted locally.
                loadNotes();
            }
        };
    }

    private boolean onContentLongClick(View view) {
        // Returns true so that the long click is consumed.
        return showCopyDialog();
    }

    private void onFilesPicked(List files) {
        // Each picked Uri is resolved to a File and goes through addFile(), so oversize files are
        // dropped one by one before the strip is rebuilt.
        for (Uri path : (List<Uri>) files) {
            addFile(FileChooser.getFile(this, path));
        }
        AttachView.create(this)
                .setFiles(attachList)
                .setRemovable(true)
                .attachTo(mReplyAttach);
    }

    private void onAttachMenuItem(
            MaterialDialog dialog, View itemView, int which, CharSequence text) {
        onAttachSourceSelected(which);
    }

    private void onCopyMenuItem(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        copyToClipboard(mContent.getText().toString());
    }

    private void onReplyMenuItem(ChatNotes.Bean.Reply reply,
                                 MaterialDialog dialog, View itemView, int which, CharSequence text) {
        onReplyAction(which, reply);
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        // This is the only way out of the non-cancelable deleted dialog; it reports RESULT_OK so
        // the caller drops the note.
        setResult(RESULT_OK);
        finish();
    }

    private void updateReplyCount() {
        mCount.setVisibility(replyAdapter.hasReplies() ? View.VISIBLE : View.GONE);
        // Counts come from the adapter after a removal, whereas bindNotes() takes them from the
        // bean as loaded.
        mCount.setText(ResUtil.getQuantityString(R.plurals.chat_notes_reply, replyAdapter.getItemCount()));
    }

    public static void start(
            Activity source, ChatNotes.Bean bean) {
        startWithIds(source, bean.getGid(), bean.getAid());
    }

    public static void startWithIds(Activity source, String gid, String aid) {
        Intent intent = new Intent(source, ChatNotesContentActivity.class);
        intent.putExtra("title", ChatGroup.getDisplayNameById(gid));
        intent.putExtra("gid", gid);
        intent.putExtra("aid", aid);
        // Request code 1007 is also matched in handleActivityResult(), so a content screen opened
        // from this one makes this screen reload and pass RESULT_OK on.
        source.startActivityForResult(intent, 1007);
    }

    private void handleActivityResult(int request, Intent data) {
        switch (request) {
            // Request 8001 adds every returned drive item, 9000 reads the file held by ImageFile,
            // 9972 resolves the returned Uri, and any other request code adds nothing.
            case 8001:
                for (DriveItem item : (List<DriveItem>) DriveUtil.getDriveItems(data)) {
                    addDriveItem(item);
                }
                break;
            case 1007:
                setResult(RESULT_OK);
                loadNotes();
                break;
            default:
                File file;
                if (request == 9000) {
                    file = ImageFile.getInstance().getFile();
                } else if (request == 9972) {
                    file = FileChooser.getFile(this, data.getData());
                } else {
                    return;
                }
                addFile(file);
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name is used as the clip label.
        ClipData clip = ClipData.newPlainText(Product.getAppName(), text);
        clipboard.setPrimaryClip(clip);
        Utils.showToast(R.string.chat_message_copy);
    }

    private void deleteReply(ChatNotes.Bean.Reply reply) {
        CloudInstruction instruction = new CloudInstruction();
        // This uses the same endpoint as deleting a note but sends "rid" rather than "aid", and
        // the callback removes only this reply.
        instruction.addParam("rid", reply.getRid());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(newDeleteReplyCallback(reply));
        Cloud.getInstance().request("chatNotebookDel.do", instruction);
    }

    private void addDriveItem(DriveItem item) {
        AttachFile attach = new AttachFile();
        // A drive item has a download key and no local path, so addAttachParams() sends it as a
        // "fileDn" reference. Unlike addFile(), no size check is made here.
        attach.setDownloadKey(item.getEfolderDn());
        attach.setFileName(item.getEfolderDesc());
        attach.setFileSize(item.getFileSizeBytes());
        attachList.add(0, attach);
    }

    private void addFile(File file) {
        AttachFile attach = new AttachFile();
        attach.setFileName(file.getName());
        attach.setLocalPath(file.getPath());
        // FileUtils.sizeOf() throws if the file does not exist; in onActivityResult() the catch
        // turns that into the error toast.
        attach.setFileSize(FileUtils.sizeOf(file));
        // A file that exceeds the IM file limit is dropped, and the AttachFile built above is
        // discarded.
        if (FileUtil.isFileRejected(this, file, Prefers.getImFileLimit())) {
            return;
        }
        attachList.add(0, attach);
    }

    private void sendReply() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("aid", getAid());
        // The request is always multipart, and "withFile" is true whenever any attachment is
        // present, even one sent only as a drive reference.
        instruction.addBooleanParam("withFile", attachList.size() > 0);
        // The comment text is URL-encoded before it is added as "content".
        instruction.addParam("content", Utils.urlEncode(mComment.getText().toString()));
        addAttachParams(instruction);
        instruction.setMultipart(true);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(newReplyCallback());
        Cloud.getInstance().request("chatNotebookReplyAdd.do", instruction);
        resetReplyInput();
    }

    private void bindNotes(ChatNotes notes) {
        // Only the first element of the list is used, and showNotes() has already ruled out an
        // empty list.
        bean = (ChatNotes.Bean) notes.getList().get(0);

        // Edit mode follows whether the note is the user's own; it controls getMenuId() and
        // whether every reply can be deleted.
        replyAdapter.setEditMode(bean.isOwnPost());
        // notes.getRealPath() also sets which of the note's files are ready and which are missing,
        // split between the file strip and the image view below.
        replyAdapter.setUserId(notes.getRealPath());
        replyAdapter.setReplies(bean.getReplies());

        mContent.setText(bean.getContent());
        mName.setText(bean.getPublishName());
        mDate.setText(bean.getPublishDateText());
        mCount.setVisibility(bean.hasReplies() ? View.VISIBLE : View.GONE);
        mContent.setVisibility(bean.hasContent() ? View.VISIBLE : View.GONE);
        mCount.setText(ResUtil.getQuantityString(R.plurals.chat_notes_reply, bean.getReplyCount()));

        AttachView.create(this)
                .setFiles(bean.getReadyFiles(notes.getRealPath()))
                .attachTo(files);
        MultiImageView.create(this)
                .setImages(bean.getMissingFiles(notes.getRealPath()))
                .bind(images);
        ChatUser.loadAvatar(mHead, bean.getPublishUid());

        mContentLayout.setVisibility(View.VISIBLE);
        // Makes getMenuId() run again now that edit mode is known.
        invalidateOptionsMenu();
    }

    private void initReplyList() {
        replyAdapter = new ChatNotesReplyAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(replyAdapter);
    }

    private void showReplyMenu(final ChatNotes.Bean.Reply reply) {
        List<String> entries = new ArrayList<>();
        entries.add(ResUtil.getString(R.string.action_chat_notes_copy));
        // Copy is always at index 0; delete is added at index 1 only for the note's author or the
        // reply's author, matching onReplyAction().
        if (replyAdapter.isEditMode() || reply.isOwnReply()) {
            entries.add(ResUtil.getString(R.string.action_chat_notes_delete));
        }
        new MaterialDialog.Builder(this)
                .items(entries)
                .itemsCallback((dialog, itemView, which, text) -> onReplyMenuItem(reply, dialog, itemView, which, text))
                .show();
    }

    private boolean showCopyDialog() {
        new MaterialDialog.Builder(this)
                .items(ResUtil.getString(R.string.action_chat_notes_copy))
                .itemsCallback(this::onCopyMenuItem)
                .show();
        // Returns true so the long click does not also fall through as a normal click.
        return true;
    }

    private void showDeletedDialog() {
        new MaterialDialog.Builder(this)
                .content("本投稿已被刪除！")
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .onPositive(this::onDeleteConfirmed)
                .show();
    }

    private void scheduleReplyCountUpdate() {
        // A Handler with no arguments posts to the current thread's looper, here the UI thread, so
        // updateReplyCount() runs there 250 ms later.
        new Handler().postDelayed(this::updateReplyCount, 250);
    }

    public void onAttachSourceSelected(int which) {
        switch (which) {
            case 0:
                ImageUtil.captureImage(this);
                break;
            case 1:
                // photoPick is created in initViews(); the null check covers a selection made
                // before that.
                if (photoPick != null) {
                    photoPick.launchPicker(9);
                }
                break;
            case 2:
                FileUtil.chooseAnyFile(this);
                break;
            case 3:
                AttachUtil.openDrivePicker(this);
        }
    }

    public void onReplyAction(
            int which, ChatNotes.Bean.Reply reply) {
        switch (which) {
            case 0:
                copyToClipboard(reply.getContent());
                break;
            // Index 1 exists only when showReplyMenu() offered delete.
            case 1:
                deleteReply(reply);
        }
    }
}

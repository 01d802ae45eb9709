/*
 * Shows the posts of one forum subject, identified by the fwDn and sNo extras that launch() puts
 * in the intent. The user can reply, edit or delete replies, edit or delete the subject, and like
 * posts. Each server action is a CloudInstruction sent through Cloud, and successful changes call
 * setResult(RESULT_OK) so the opener can refresh; replies also refetch the list. The reply form
 * shares state across methods: attachments holds the pending files, removedFileNames holds the
 * server files dropped during an edit, and the reply button's tag holds the number of the reply
 * being edited, empty for a new one.
 */
package com.zalroria.android.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.topic.adapter.TopicContentAdapter;
import com.zalroria.android.ui.topic.model.TopicContent;
import com.zalroria.android.ui.topic.model.TopicSubject;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

public class TopicContentActivity extends BaseActivity implements AttachView.Callback, TopicContentAdapter.OnItemClickListener {
    private TopicContentAdapter adapter;
    /**
     * AttachFile entries for the form, newest first because additions go to index 0. Entries with
     * a local path are uploads; the rest are files already on the server or in the drive.
     */
    private List attachments;
    /**
     * Server-side names of attachments removed while editing, sent as delRealFileNames with the
     * next reply.
     */
    private List removedFileNames;
    /**
     * The last fetched subject and replies. It stays null until the first fetch succeeds, which
     * keeps onReply from sending before then.
     */
    private TopicContent content;
    private PhotoPick photoPick;

    @BindView(R.id.comment)
    EditText mComment;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.reply)
    ImageView mReply;

    @BindView(R.id.reply_attach)
    RecyclerView mReplyAttach;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @OnClick(R.id.attach)
    public void onAttach() {
        // The chosen index goes to handleAttachChoice, so the order of R.array.select_topic_attach
        // must match its cases.
        new MaterialDialog.Builder(this).items(R.array.select_topic_attach).itemsCallback(this::onAttachChosen).show();
    }

    @OnClick(R.id.reply)
    public void onReply() {
        if (content != null && (mComment.getText().length() > 0 || attachments.size() > 0)) {
            submitReply();
        }
    }

    private void onAttachChosen(MaterialDialog pDialog, View pView, int pWhich, CharSequence pText) {
        handleAttachChoice(pWhich);
    }

    private void onContentActionChosen(TopicContent pContent, MaterialDialog pDialog, View pView, int pWhich, CharSequence pText) {
        handleItemAction(pContent, pWhich);
    }

    /**
     * Menu from the subject's more button. It routes to handleSubjectAction, which edits or
     * deletes the whole subject.
     */
    private void onSubjectActionChosen(TopicContent pContent, MaterialDialog pDialog, View pView, int pWhich, CharSequence pText) {
        handleSubjectAction(pContent, pWhich);
    }

    private void scrollToBottomDelayed() {
        // Delayed by 250 ms on a new Handler instead of running right after setContents, which
        // gives the list a moment to take the new items before scrolling.
        new Handler().postDelayed(this::scrollToBottom, 250);
    }

    private void addDriveItem(DriveItem pItem) {
        // Drive items get a download key but no local path, so addFilesToInstruction sends them by
        // name instead of uploading them.
        AttachFile attachFile = new AttachFile();
        attachFile.setDownloadKey(pItem.getEfolderDn());
        attachFile.setFileName(pItem.getEfolderDesc());
        attachFile.setFileSize(pItem.getFileSizeBytes());

        attachments.add(0, attachFile);
    }

    private void addFile(File pFile) {
        AttachFile attachFile = new AttachFile();
        attachFile.setFileName(pFile.getName());
        attachFile.setLocalPath(pFile.getPath());
        attachFile.setFileSize(FileUtils.sizeOf(pFile));

        // The size check runs after the AttachFile is built, and a rejected file is simply not
        // added; the limit comes from Prefers.getImFileLimit.
        if (FileUtil.isFileRejected(this, pFile, Prefers.getImFileLimit())) {
            return;
        }

        attachments.add(0, attachFile);
    }

    private void addFilesToInstruction(CloudInstruction pInstruction) {
        // For example, one removed server file, one new local file and one drive item give one
        // delRealFileNames, one file part, and one realFileNames/oriFileNames pair.
        for (String fileName : (List<String>) removedFileNames) {
            pInstruction.addParam("delRealFileNames", fileName);
        }

        // Local files go up as multipart parts named file. Every other entry adds its
        // realFileNames and oriFileNames together, so the two lists stay index-aligned.
        for (AttachFile attachFile : (List<AttachFile>) attachments) {
            if (attachFile.hasLocalPath()) {
                pInstruction.addAttachment("file", attachFile);
            } else {
                pInstruction.addParam("realFileNames", attachFile.getEffectiveName());
                pInstruction.addParam("oriFileNames", attachFile.getFileName());
            }
        }
    }

    private void addPickedUris(List<Uri> pUris) {
        for (Uri uri : pUris) {
            addFile(FileChooser.getFile(this, uri));
        }

        // The attachment view is rebuilt once after the whole batch, not once per file.
        AttachView.create(this).setFiles(attachments).setRemovable(true).setCallback(this).attachTo(mReplyAttach);
    }

    private void deleteReply(TopicContent pContent) {
        CloudInstruction instruction = new CloudInstruction();
        // The subject number comes from the loaded content, and the reply number comes from the
        // chosen post.
        instruction.addParam("sNo", content.getSno());
        instruction.addParam("fNo", pContent.getNo());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createDeleteReplyCallback(pContent));
        Cloud.getInstance().request("forumContentDel.do", instruction);
    }

    private void deleteSubject() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("fwDn", content.getDn());
        instruction.addParam("sNo", content.getSno());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createDeleteSubjectCallback());
        Cloud.getInstance().request("forumSubjectDel.do", instruction);
    }

    private void editReply(TopicContent pContent) {
        // Replaces the form with the reply's current text and attachments. The removed-names list
        // starts empty, so only removals made in this edit are sent.
        attachments.clear();
        removedFileNames.clear();
        attachments.addAll(pContent.getAttachList());

        mComment.setText(pContent.getContent());
        mComment.setSelection(mComment.getText().length());
        AttachView.create(this).setFiles(attachments).setRemovable(true).setCallback(this).attachTo(mReplyAttach);
        Utils.showKeyboard(mComment);

        // The tag makes the next submitReply send this number as fNo, and it also skips the scroll
        // to the bottom after the refetch.
        mReply.setTag(pContent.getNo());
    }

    private void fetchContents(boolean pShouldScrollToBottom) {
        CloudInstruction instruction = new CloudInstruction();
        // Reads the ids from the intent extras, not from content, so it also works before the
        // first fetch succeeds.
        instruction.addParam("fwDn", getForumId());
        instruction.addParam("sNo", getSubjectNo());
        instruction.setCallback(createFetchCallback(pShouldScrollToBottom));
        Cloud.getInstance().request("forumContentList.do", instruction);
    }

    private AsyncTaskRunnerCallback createDeleteReplyCallback(TopicContent pContent) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String pErrorMessage) {
                Utils.showErrorMessage(pErrorMessage);
            }

            @Override
            public void onResponse(Response pResponse) {
                // Removes the post locally instead of refetching; RESULT_OK tells the opener that
                // something changed.
                TopicContentActivity.this.setResult(RESULT_OK);
                adapter.removeContent(pContent);
            }
        };
    }

    private AsyncTaskRunnerCallback createDeleteSubjectCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String pErrorMessage) {
                Utils.showErrorMessage(pErrorMessage);
            }

            @Override
            public void onResponse(Response pResponse) {
                // With the subject gone the screen closes, and RESULT_OK lets the opener reload,
                // as TopicActivity does on any OK result.
                TopicContentActivity.this.setResult(RESULT_OK);
                TopicContentActivity.this.finish();
            }
        };
    }

    private AsyncTaskRunnerCallback createFetchCallback(boolean pShouldScrollToBottom) {

        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String pErrorMessage) {
                mSwipeRefreshLayout.setRefreshing(false);
                Utils.showDialog(pErrorMessage);
            }

            @Override
            public void onSuccess(String pResponse) {
                // Each success replaces content and the full adapter list; the delayed scroll runs
                // only when the caller asked for it.
                TopicContentActivity.this.content = TopicContent.fromJson(pResponse);
                adapter.setContents(TopicContentActivity.this.content.getContentList());
                mSwipeRefreshLayout.setRefreshing(false);

                if (pShouldScrollToBottom) {
                    scrollToBottomDelayed();
                }
            }
        };
    }

    private String getForumId() {
        return getIntent().getStringExtra("fwDn");
    }

    private String getSubjectNo() {
        return getIntent().getStringExtra("sNo");
    }

    private AsyncTaskRunnerCallback createLikeCallback() {
        return new AsyncTaskRunnerCallback(this) {
            // Only marks the result as OK; the list is not refetched after a like.
            @Override
            public void onResponse(Response pResponse) {
                TopicContentActivity.this.setResult(RESULT_OK);
            }
        };
    }

    private AsyncTaskRunnerCallback createReplyCallback(boolean pShouldScrollToBottom) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String pErrorMessage) {
                Utils.showErrorMessage(pErrorMessage);
            }

            @Override
            public void onResponse(Response pResponse) {
                TopicContentActivity.this.setResult(RESULT_OK);
                // pShouldScrollToBottom is true only for a new reply, and either way the full list
                // is refetched after success.
                reloadAfterReply(pShouldScrollToBottom);
            }
        };
    }

    private void handleAttachChoice(int pWhich) {
        // Index 0 calls captureImage, 1 opens the photo picker (only once initData has made
        // photoPick), 2 calls chooseAnyFile and 3 opens the drive picker; other indexes do
        // nothing.
        switch(pWhich) {
            case 0 :
                ImageUtil.captureImage(this);
                break;
            case 1 :
                if (photoPick != null)
                    photoPick.launchPicker(9);
                break;
            case 2 :
                FileUtil.chooseAnyFile(this);
                break;
            case 3 :
                AttachUtil.openDrivePicker(this);
                break;
        }
    }

    private void handleActivityResult(int pRequestCode, Intent pData) {
        // 8001 adds every returned drive item, 9972 turns the single returned Uri into a file, and
        // 9000 takes the file held by ImageFile. 1000, the code launch() uses, reloads and passes
        // RESULT_OK on; other codes change nothing.
        switch(pRequestCode) {
            case 8001 :
                for (DriveItem item : (List<DriveItem>) DriveUtil.getDriveItems(pData)) {
                    addDriveItem(item);
                }

                break;
            case 9972 :
                addFile(FileChooser.getFile(this, pData.getData()));
                break;
            case 9000 :
                addFile(ImageFile.getInstance().getFile());
                break;
            case 1000 :
                setResult(RESULT_OK);
                reloadContents();
                break;
        }
    }

    private void handleSubjectAction(TopicContent pContent, int pWhich) {
        // Index 0 opens the subject editor and any other index deletes the whole subject;
        // handleItemAction below maps a single reply the same way, to edit or delete.
        if (pWhich == 0) {
            TopicEditActivity.startEdit(this, pContent);
        } else {
            deleteSubject();
        }
    }

    private void handleItemAction(TopicContent pContent, int pWhich) {
        if (pWhich == 0) {
            editReply(pContent);
        } else {
            deleteReply(pContent);
        }
    }

    private void reloadAfterReply(boolean pShouldScrollToBottom) {
        fetchContents(pShouldScrollToBottom);
    }

    private void reloadContents() {
        fetchContents(false);
    }

    private void resetReplyForm() {
        // Runs right after request() is called, not on its response, so the form is cleared even
        // when the send later fails; the empty tag makes the next send a new reply.
        Utils.hideKeyboard(mComment);
        mReplyAttach.setVisibility(View.GONE);
        attachments.clear();
        removedFileNames.clear();
        mComment.setText("");
        mReply.setTag("");
    }

    private void scrollToBottom() {
        mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    private void setupRecycler() {
        adapter = new TopicContentAdapter();
        mRecyclerView.setHasFixedSize(true);
        // A zero change duration makes item updates redraw without the change animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void submitReply() {
        // The layout's reply view has no tag until an edit or a send sets one: none is a new reply.
        String replyNo = Objects.toString(mReply.getTag(), "");

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("fwDn", getForumId());
        instruction.addParam("sNo", getSubjectNo());
        // The reply subject is the loaded subject prefixed with "Re:", so content must be non-null
        // here, which onReply checks.
        instruction.addParam("fcSubject", "Re:" + content.getSubject());
        instruction.addParam("fcContent", mComment.getText().toString());
        instruction.addParam("fNo", replyNo);
        addFilesToInstruction(instruction);
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setMultipart(true);
        instruction.setCallback(createReplyCallback(TextUtils.isEmpty(replyNo)));
        Cloud.getInstance().request("forumContentResponseApp.do", instruction);
        // The reset must come after the instruction is built, because it clears the attachment
        // lists and the tag that the params above read.
        resetReplyForm();
    }

    public static void launch(Activity pContext, String pName, String pForumId, String pSubjectNo) {
        Intent intent = new Intent(pContext, TopicContentActivity.class);
        intent.putExtra("title", pName);
        intent.putExtra("fwDn", pForumId);
        intent.putExtra("sNo", pSubjectNo);
        // Request code 1000 matches a case in handleActivityResult, so when another content screen
        // started from this one returns OK, this one reloads too.
        pContext.startActivityForResult(intent, 1000);
    }

    public static void start(Activity pContext, TopicContent pContent) {
        // Opens the posts of an existing item, using its forum name as the title.
        launch(pContext, pContent.getFwName(), pContent.getDn(), pContent.getSno());
    }

    public static void startWithSubject(Activity pContext, String pTopicName, TopicSubject pSubject) {
        // Used when only a subject list entry is at hand; the caller supplies the title.
        launch(pContext, pTopicName, pSubject.getFwDn(), pSubject.getSno());
    }

    @Override
    public void onAttachRemoved(int pPosition) {
        // pPosition indexes attachments, so the entry must still be there when this runs. Removed
        // local files need no record because they were never uploaded.
        AttachFile attachFile = (AttachFile) attachments.get(pPosition);

        if (!attachFile.hasLocalPath()) {
            removedFileNames.add(attachFile.getEffectiveName());
        }
    }

    @Override
    public void onContentMoreClick(TopicContent pContent) {
        new MaterialDialog.Builder(this).items(R.array.select_topic_content).itemsCallback((dialog, view, which, text) -> onContentActionChosen(pContent, dialog, view, which, text)).show();
    }

    @Override
    public void onGoodClick(TopicContent pContent) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("fcNo", pContent.getNo());
        // isGood() true sends likeTo 1, and false sends 0.
        instruction.addIntParam("likeTo", pContent.isGood() ? 1 : 0);
        instruction.setCallback(createLikeCallback());
        Cloud.getInstance().request("forumContentLikeClick.do", instruction);
    }

    @Override
    public void onSubjectMoreClick(TopicContent pContent) {
        new MaterialDialog.Builder(this).items(R.array.select_topic_subject).itemsCallback((dialog, view, which, text) -> onSubjectActionChosen(pContent, dialog, view, which, text)).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_content;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadContents);
    }

    @Override
    protected void initData() {
        // The lists and photoPick are created here, before the first fetch, and the form methods
        // assume the lists exist.
        attachments = new ArrayList();
        removedFileNames = new ArrayList();
        photoPick = new PhotoPick(this, this::addPickedUris);
        setupRecycler();
        reloadContents();
    }

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);

        // Cancelled or failed child results are ignored, and the attachment view is left as it
        // was.
        if (pResultCode != RESULT_OK) {
            return;
        }

        try {
            handleActivityResult(pRequestCode, pData);
            // The attachment view is rebuilt after every handled OK result, including 1000. Any
            // exception from the handlers or the rebuild shows a generic error dialog.
            AttachView.create(this).setFiles(attachments).setRemovable(true).setCallback(this).attachTo(mReplyAttach);
        } catch (Exception e) {
            Utils.showDialog(this, R.string.error_fail);
        }
    }

}

/*
 * Shows the replies to one notebook post in a bottom sheet and lets the user add a reply with
 * attachments, copy a reply, or delete one. When the view is bound, the adapter is built and the
 * reply list is requested; the list callback then either binds the replies or dismisses the sheet
 * when the list is empty. Attachments from the camera, the photo picker, the file chooser or the
 * drive picker build up in attachFiles and are redrawn into the attachment strip after each pick.
 * Sending a reply turns that list into multipart parameters and clears the input at once. A
 * successful add or delete arms dismissNotify, and only then does dismissing the sheet call the
 * caller's listener.
 */
package com.zalroria.android.ui.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.FileChooser;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.custom.ui.KeyboardWatcher;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.attach.widget.AttachView;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.chat.adapter.ChatNotesReplyAdapter;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ReplyDialog extends BaseSheetDialog implements KeyboardWatcher.OnKeyboardToggleListener {
    /**
     * Called from onDismiss, and only after dismissNotify has been set.
     */
    private DialogInterface.OnDismissListener dismissListener;
    private ChatNotesReplyAdapter adapter;
    /**
     * Sent as the "aid" parameter on both the list request and the reply request.
     */
    private String notebookId;

    @BindView(R.id.container)
    ViewGroup mContainer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.reply_attach)
    RecyclerView mReplyAttach;
    @BindView(R.id.comment)
    EditText mComment;
    @BindView(R.id.count)
    TextView mCount;

    /**
     * Holds AttachFile entries. New entries go in at index 0, so the latest pick comes first, and
     * that is also the order the send parameters use.
     */
    private List attachFiles = new ArrayList();
    private PhotoPick photoPick;
    /**
     * Starts false and is set only by enableDismissNotify. Nothing in this class sets it back to
     * false.
     */
    private boolean dismissNotify;

    public static ReplyDialog newInstance(DialogInterface.OnDismissListener dismissListener,
                                          String notebookId) {
        return new ReplyDialog(dismissListener, notebookId);
    }

    private ReplyDialog(DialogInterface.OnDismissListener dismissListener,
                        String notebookId) {
        this.dismissListener = dismissListener;
        this.notebookId = notebookId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here, so the attachment strip is not rebuilt.
        if (resultCode != Activity.RESULT_OK)
            return;

        // Any exception while reading the result shows a generic error toast and skips the strip
        // rebuild. One example is a branch that reads a null Intent.
        try {
            handleActivityResult(requestCode, data);
            // The whole strip is rebuilt from the full list each time, with every item removable.
            AttachView.create(getActivity())
                    .setFiles(attachFiles)
                    .setRemovable(true)
                    .attachTo(mReplyAttach);
        } catch (Exception e) {
            Utils.showToast(getActivity(), R.string.error_fail);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The window resizes for the soft keyboard, which keeps the comment row above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setOnShowListener(d -> onSheetShown(dialog, d));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // If no reply was added or deleted, the dismissal is silent to the caller.
        if (isDismissNotify())
            dismissListener.onDismiss(dialog);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_chat_reply;
    }

    @Override
    protected void onViewReady() {
        // The watcher reports keyboard changes back through onKeyboardToggle.
        KeyboardWatcher.create(this)
                .attachTo(getView());
    }

    @Override
    protected void onViewBound() {
        // Each new view starts with an empty attachment list. The adapter is made before
        // loadNotes, because the notes callback writes into the adapter.
        attachFiles = new ArrayList();
        // Picked URIs come back through onFilesPicked, which adds them and redraws the strip.
        photoPick = new PhotoPick(this, uris -> onFilesPicked(uris));
        Utils.focusAndShowKeyboard(mComment);
        initAdapter();
        adapter.setListener(reply -> showReplyMenu(reply));
        loadNotes();
    }

    @Override
    public void onKeyboardToggle() {
        // Scrolls to the end of the list so the newest reply stays in view when the keyboard opens
        // or closes.
        mRecyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    @OnClick(com.zalroria.android.cmu.R.id.select)
    public void onSelect() {
        // The positions in this array match the cases in onSelectAction: camera, photo picker,
        // file chooser, drive picker. Trimming the last entry means case 3 cannot be chosen.
        CharSequence[] actions = ResUtil.getTextArray(R.array.select_chat_notes_reply_attach);
        // The last entry is only offered when the e-folder is enabled
        if (!Prefers.isEfolderEnabled())
            actions = Arrays.copyOf(actions, actions.length - 1);

        new MaterialDialog.Builder(getActivity())
                .items(actions)
                .itemsCallback((dialog, view, which, text) -> onSelectItem(dialog, view, which, text))
                .show();
    }

    @OnClick(com.zalroria.android.cmu.R.id.reply)
    public void onReply() {
        // If the text is empty and there are no attachments, nothing is sent.
        if (mComment.getText().length() > 0 || attachFiles.size() > 0)
            sendReply();
    }

    private void onSelectItem(MaterialDialog dialog, View view, int which,
                              CharSequence text) {
        onSelectAction(which);
    }

    /**
     * Menu positions match onReplyAction, with 0 for copy and 1 for delete. Delete is added only
     * in edit mode, which is set from isOwnPost, or when the reply is the user's own.
     */
    private void showReplyMenu(ChatNotes.Bean.Reply reply) {
        List menu = new ArrayList();
        menu.add(ResUtil.getString(R.string.action_chat_notes_copy));

        if (adapter.isEditMode() || reply.isOwnReply())
            menu.add(ResUtil.getString(R.string.action_chat_notes_delete));

        new MaterialDialog.Builder(getActivity())
                .items(menu)
                .itemsCallback((dialog, view, which, text) -> onReplyItemSelected(reply, dialog, view, which, text))
                .show();
    }

    private void onReplyItemSelected(ChatNotes.Bean.Reply reply, MaterialDialog dialog, View view, int which, CharSequence text) {
        onReplyAction(which, reply);
    }

    private void initAdapter() {
        adapter = new ChatNotesReplyAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only the first Bean is used. handleNotes calls this only when the list is non-empty, so
     * get(0) has an element. The count label shows the server's reply count, not the adapter size.
     */
    private void bindNotes(ChatNotes response) {
        ChatNotes.Bean data = (ChatNotes.Bean) response.getList().get(0);

        adapter.setUserId(response.getRealPath());
        adapter.setEditMode(data.isOwnPost());
        adapter.setReplies(data.getReplies());

        mCount.setText(ResUtil.getQuantityString(R.plurals.chat_notes_reply, data.getReplyCount()));
        mRecyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * With skipCollapsed set, a downward drag from the expanded state goes straight to hidden
     * instead of stopping at collapsed.
     */
    private void expandSheet(BottomSheetDialog dialog) {
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(org.altbeacon.beacon.R.id.design_bottom_sheet));
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void enableDismissNotify() {
        dismissNotify = true;
    }

    private boolean isDismissNotify() {
        return dismissNotify;
    }

    /**
     * which is the position chosen in the onSelect list. An index outside 0 to 3 does nothing. The
     * photo case is skipped while photoPick has not been created.
     */
    public void onSelectAction(int which) {
        switch (which) {
            case 0:
                ImageUtil.captureImage(this);
                break;
            case 1:
                if (photoPick != null)
                    photoPick.launchPicker(9);
                break;
            case 2:
                FileUtil.requestChooseFileFromFragment(this);
                break;
            case 3:
                AttachUtil.openDrivePickerFromFragment(this);
                break;
        }
    }

    /**
     * Case 1 can only be chosen when showReplyMenu added the delete entry.
     */
    public void onReplyAction(int which, ChatNotes.Bean.Reply reply) {
        switch (which) {
            case 0:
                copyToClipboard(reply.getContent());
                break;
            case 1:
                deleteReply(reply);
                break;
        }
    }

    private void onSheetShown(BottomSheetDialog dialog, DialogInterface di) {
        expandSheet(dialog);
    }

    /**
     * The drive branch adds every returned item, and the file-chooser branch resolves the Intent's
     * URI to a File. The 9000 branch reads ImageFile's held file instead of the Intent. The 1007
     * branch only reloads the list. Any other code adds nothing, but the caller still redraws the
     * strip.
     */
    private void handleActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 8001:
                List driveItems = DriveUtil.getDriveItems(data);
                Iterator driveItem = driveItems.iterator();

                while (driveItem.hasNext()) {
                    addDriveItem((DriveItem) driveItem.next());
                }
                break;

            case 9000:
                addFile(ImageFile.getInstance().getFile());
                break;

            case 9972:
                addFile(FileChooser.getFile(getActivity(), data.getData()));
                break;

            case 1007:
                loadNotes();
                break;
        }
    }

    /**
     * Each URI is resolved to a File and passed through addFile, so the same size check applies as
     * for chosen files.
     */
    private void onFilesPicked(List uris) {
        for (Uri uri : (List<Uri>) uris) {
            addFile(FileChooser.getFile(getActivity(), uri));
        }

        AttachView.create(getActivity())
                .setFiles(attachFiles)
                .setRemovable(true)
                .attachTo(mReplyAttach);
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name.
        ClipData clip = ClipData.newPlainText(Product.getAppName(), text);
        clipboard.setPrimaryClip(clip);
        Utils.showToast(R.string.chat_message_copy);
    }

    /**
     * The reply is identified by its "rid". On success, the delete callback removes the reply from
     * the adapter locally instead of reloading the list.
     */
    private void deleteReply(ChatNotes.Bean.Reply reply) {
        CloudInstruction instr = new CloudInstruction();
        instr.addParam("rid", reply.getRid());
        instr.configureWithCancel(getActivity());
        instr.setConfigured(false);
        instr.setCallback(createDeleteCallback(reply));
        Cloud.getInstance().request("chatNotebookDel.do", instr);
    }

    /**
     * Each attachment with a download key goes in as a repeated "fileDn" value. Each local file
     * goes in as an "oriFileName" value plus a "file[]" file part.
     */
    private void addAttachParams(CloudInstruction instr) {
        Iterator attachFile = attachFiles.iterator();

        while (attachFile.hasNext()) {
            AttachFile file = (AttachFile) attachFile.next();
            if (file.hasDownloadKey()) {
                instr.addParam("fileDn", file.getDownloadKey());
            } else {
                instr.addParam("oriFileName", file.getFileName());
                instr.addFilePath("file[]", file.getLocalPath());
            }
        }

    }

    /**
     * A drive item becomes an attachment that refers to the server file by its download key and
     * has no local path. This is why addAttachParams sends it as "fileDn".
     */
    private void addDriveItem(DriveItem driveItem) {
        AttachFile file = new AttachFile();
        file.setDownloadKey(driveItem.getEfolderDn());
        file.setFileName(driveItem.getEfolderDesc());
        file.setFileSize(driveItem.getFileSizeBytes());
        attachFiles.add(0, file);
    }

    /**
     * A file that FileUtil.isFileRejected refuses under the IM file limit is not added.
     */
    private void addFile(File localFile) {
        AttachFile file = new AttachFile();
        file.setFileName(localFile.getName());
        file.setLocalPath(localFile.getPath());
        file.setFileSize(FileUtils.sizeOf(localFile));

        if (FileUtil.isFileRejected(getActivity(), localFile, Prefers.getImFileLimit()))
            return;

        attachFiles.add(0, file);
    }

    /**
     * Called right after the reply request is queued. The request already holds the text and the
     * file parameters.
     */
    private void resetInput() {
        Utils.hideKeyboard(mComment);
        mReplyAttach.setVisibility(View.GONE);
        attachFiles.clear();
        mComment.setText("");
    }

    /**
     * An empty list leaves nothing to show, so the sheet closes.
     */
    private void handleNotes(ChatNotes response) {
        if (!response.getList().isEmpty())
            bindNotes(response);
        else
            dismiss();
    }

    /**
     * Runs when the view is bound, after a successful reply, and on request code 1007. Each run
     * replaces the adapter's replies.
     */
    private void loadNotes() {
        CloudInstruction instr = new CloudInstruction();
        instr.addParam("aid", notebookId);
        instr.setCallback(createNotesCallback());
        Cloud.getInstance().request("chatNotebookList.do", instr);
    }

    /**
     * The content is URL-encoded, and withFile is true when at least one attachment exists.
     * Because resetInput runs right after queuing, a failed send still leaves the text and
     * attachments cleared.
     */
    private void sendReply() {
        CloudInstruction instr = new CloudInstruction();
        instr.addParam("aid", notebookId);
        instr.addBooleanParam("withFile", attachFiles.size() > 0);
        instr.addParam("content", Utils.urlEncode(mComment.getText().toString()));
        addAttachParams(instr);
        instr.setMultipart(true);
        instr.configureWithCancel(getActivity());
        instr.setConfigured(false);
        instr.setCallback(createReplyCallback());
        Cloud.getInstance().request("chatNotebookReplyAdd.do", instr);
        resetInput();
    }

    /**
     * On error, the message is toasted and the sheet closes.
     */
    private AsyncTaskRunnerCallback createNotesCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String message) {
                Utils.showToast(message);
                ReplyDialog.this.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                handleNotes(ChatNotes.fromJson(data));
            }
        };
    }

    /**
     * On success, the list is reloaded and dismissNotify is armed. On error, only a dialog is
     * shown, because the input is already cleared.
     */
    private AsyncTaskRunnerCallback createReplyCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onResponse(Response response) {
                loadNotes();
                enableDismissNotify();
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }
        };
    }

    /**
     * On success, the reply is removed from the adapter at once. The count label is updated 250 ms
     * later from the adapter's item count. That delayed task runs after removeReply, since both
     * use this thread's looper.
     */
    private AsyncTaskRunnerCallback createDeleteCallback(ChatNotes.Bean.Reply reply) {
        return new AsyncTaskRunnerCallback(getActivity()) {
            private void updateCount() {
                mCount.setText(ResUtil.getQuantityString(R.plurals.chat_notes_reply,
                        adapter.getItemCount()));
            }

            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                new Handler().postDelayed(() -> updateCount(), 250);
                adapter.removeReply(reply);
                enableDismissNotify();
            }
        };
    }
}

/*
 * Edits a chat note and saves it to the server. initViews fills the note text and attachment list
 * from a saved note ("result" extra), from forwarded chat messages ("messages" extra), or from
 * both. The user can then add files from the file chooser, the camera, the photo picker or the
 * drive, and can remove attachments. After each change to attachFiles the AttachView is rebuilt on
 * mAttach. The save menu action posts everything to chatNotebookAdd.do. Only when that succeeds
 * are removed server attachments deleted through chatNotebookDel.do, after which the activity
 * finishes with RESULT_OK.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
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
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatNotes;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.PhotoPick;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ChatNotesEditActivity
        extends BaseActivity
        implements AttachView.Callback {

  @BindView(R.id.attach) RecyclerView mAttach;
  @BindView(androidx.biometric.R.id.content) EditText mContent;
  @BindView(R.id.drive) ImageView mDrive;

  /**
   * Attachments currently in the note. New files are inserted at index 0, so the newest appears
   * first. The list is created in initViews, so every other method that uses it relies on
   * initViews having run.
   */
  private List attachFiles;
  /**
   * Chat ids (tid) of removed server attachments. They are deleted only after a save succeeds.
   */
  private List deleteIds;
  /**
   * Set only by loadNotes. submitNotes reads its aid only when hasResult() is true, which is the
   * same condition that triggers loadNotes.
   */
  private ChatNotes.Bean notes;
  private PhotoPick photoPick;

  /**
   * These extras arrive because launch copies every extra from the calling activity's intent.
   */
  private String getGid() {return getIntent().getStringExtra("gid");}

  private String getMessages() {return getIntent().getStringExtra("messages");}

  private String getFileServerPath() {return getIntent().getStringExtra("fileServerPath");}

  private String getResult() {return getIntent().getStringExtra("result");}

  /**
   * True when the text is non-empty or at least one attachment exists. This gates both saving and
   * the exit confirmation.
   */
  private boolean hasContent() {return mContent.getText().length() > 0 || attachFiles.size() > 0;}

  private boolean hasResult() { return ! TextUtils.isEmpty(getResult());}

  private boolean hasMessages() {return ! TextUtils.isEmpty(getMessages());}

  /**
   * Turns each attachment into request data. An attachment with a download key sends fileDn.
   * Failing that, a cloud file sends fileCid. Failing both, a file with a local path is uploaded
   * as file[] together with its oriFileName. An attachment matching none of these is skipped. For
   * example, a drive item has a download key and becomes one fileDn param, while a picked photo
   * has only a local path and is uploaded.
   */
  private void addAttachParams(CloudInstruction instruction) {
    String key;
    String value;
    for (AttachFile attach : (List<AttachFile>) attachFiles) {
      if (attach.hasDownloadKey()) {
        key = "fileDn";
        value = attach.getDownloadKey();
      } else if (attach.isCloudFile()) {
        key = "fileCid";
        value = attach.getCid();
      } else {
        if (attach.hasLocalPath()) {
          instruction.addParam("oriFileName", attach.getFileName());
          instruction.addAttachment("file[]", attach);
        }
        // Skips the shared addParam below, because the local-file branch sets no key or value.
        continue;
      }
      instruction.addParam(key, value);
    }
  }

  /**
   * On success, queued server deletions are sent before the activity finishes. On error, the
   * activity stays open and deleteIds is kept, so a later save can retry.
   */
  private AsyncTaskRunnerCallback createUploadCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String error) {
        Utils.showToast(error);
      }

      @Override
      public void onResponse(Response response) {
        // onDelete sets no callback on its request, so finish() does not wait for the deletion to
        // complete.
        if (deleteIds.size() > 0) onDelete();
        setResult(RESULT_OK);
        finish();
      }
    };
  }

  /**
   * Drive items carry only a download key, so addAttachParams sends them as fileDn rather than
   * uploading them.
   */
  private void addDriveItem(DriveItem item) {
    AttachFile attach = new AttachFile();
    attach.setDownloadKey(item.getEfolderDn());
    attach.setFileName(item.getEfolderDesc());
    attach.setFileSize(item.getFileSizeBytes());
    attachFiles.add(0, attach);
  }

  /**
   * The AttachFile is built first, but it is added only if FileUtil.isFileRejected accepts the
   * file under the size limit from Prefers.getImFileLimit. A rejected file leaves the list
   * unchanged.
   */
  private void addLocalFile(File file) {
    AttachFile attach = new AttachFile();
    attach.setFileName(file.getName());
    attach.setLocalPath(file.getPath());
    attach.setFileSize(FileUtils.sizeOf(file));
    if (FileUtil.isFileRejected(this, file, Prefers.getImFileLimit())) return;
    attachFiles.add(0, attach);
  }

  /**
   * Text messages are appended each followed by a newline, and file messages are converted to
   * attachments. Other message types are ignored. For example, text messages "a" and "b" give
   * "a\nb\n".
   */
  private void collectMessageText(List fileList, StringBuilder content) {
    List<ChatMessage> messages = ChatMessage.parseList(getMessages());
    for (ChatMessage message : messages) {
      if (message.isText()) {
        content.append(message.getPayload().getChatMessage());
        content.append("\n");
      } else if (message.isFile()) {
        fileList.add(message.toAttachFile());
      }
    }
  }

  /**
   * Places the cursor at the end of the loaded text. Server attachments are resolved against the
   * fileServerPath extra.
   */
  private void loadNotes() {
    notes = ChatNotes.Bean.fromJson(getResult());
    mContent.setText(notes.getContent());
    mContent.setSelection(mContent.getText().length());
    attachFiles.addAll(notes.toAttachFiles(getFileServerPath()));
    AttachView
            .create(this)
            .setFiles(attachFiles)
            .setRemovable(true)
            .setCallback(this)
            .attachTo(mAttach);
  }

  /**
   * The joined text is unescaped before display. If a note was loaded first, setText replaces that
   * note's text, while the attachments are appended after the note's attachments.
   */
  private void loadFromMessages() {
    List<AttachFile> fileList = new ArrayList<>();
    StringBuilder content = new StringBuilder();
    collectMessageText(fileList, content);
    attachFiles.addAll(fileList);
    mContent.setText(Utils.unescape(content.toString()));
    mContent.setSelection(mContent.getText().length());
    AttachView
            .create(this)
            .setFiles(attachFiles)
            .setRemovable(true)
            .setCallback(this)
            .attachTo(mAttach);
  }

  /**
   * When no saved note exists, aid is sent empty. withFile is true when at least one attachment
   * exists, and the text is URL-encoded before it is sent.
   */
  private void submitNotes() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("gid", getGid());
    instruction.addParam("aid", hasResult() ? notes.getAid() : "");
    instruction.addBooleanParam("withFile", attachFiles.size() > 0);
    instruction.addParam("content", Utils.urlEncode(mContent.getText().toString()));
    addAttachParams(instruction);
    instruction.setShowLoading(true);
    instruction.configureWithCancel(this);
    instruction.setCancelable(false);
    instruction.setCallback(createUploadCallback());
    Cloud.getInstance().request("chatNotebookAdd.do", instruction);
    // The keyboard is hidden right after the request is queued, while the loading indicator shows.
    Utils.hideKeyboard(mContent);
  }

  /**
   * Only the positive button finishes the activity. The negative button just closes the dialog and
   * keeps the edits.
   */
  private void confirmExit() {
    new MaterialDialog
            .Builder(this)
            .content(R.string.ask_exit_chat_notes)
            .positiveText(R.string.dialog_positive)
            .negativeText(R.string.dialog_negative)
            .onPositive((dialog, action) -> onExitConfirmed(dialog, action))
            .show();
  }

  private void onExitConfirmed(MaterialDialog dialog, DialogAction action) {
    finish();
  }

  /**
   * Each picked URI is resolved to a file and passes through the size check in addLocalFile. The
   * view is rebuilt once, after all photos are processed.
   */
  private void onPhotosPicked(List<Uri> photos) {
    for (Uri uri : photos) addLocalFile(FileChooser.getFile(this, uri));
    AttachView
            .create(this)
            .setFiles(attachFiles)
            .setRemovable(true)
            .setCallback(this)
            .attachTo(mAttach);
  }

  /**
   * All of the caller's extras (gid, messages, result, fileServerPath) are forwarded. Request code
   * 1007 lets the caller receive RESULT_OK after a successful save.
   */
  public static void launch(Activity context) {
    Intent intent = new Intent(context, ChatNotesEditActivity.class);
    intent.putExtras(context.getIntent());
    context.startActivityForResult(intent, 1007);
  }

  @Override
  public void onAttachRemoved(int position) {
    // Reads the entry at position, so it relies on that entry still being in attachFiles. getCid
    // must not return null, because its length is checked.
    String id = ((AttachFile) attachFiles.get(position)).getCid();
    // Only attachments with a non-empty chat id (tid) are queued for deletion on the server.
    if (id.length() > 0) deleteIds.add(id);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_notes_edit;
  }

  @Override
  protected Integer getMenuId() {return R.menu.menu_chat_notes_edit;}

  @Override
  protected void initViews() {
    // Both lists are created before loadNotes and loadFromMessages fill attachFiles.
    attachFiles = new ArrayList<>();
    deleteIds = new ArrayList<>();
    // The drive button is shown only when Prefers.isEfolderEnabled() is true.
    mDrive.setVisibility(Prefers.isEfolderEnabled() ? View.VISIBLE : View.GONE);
    photoPick = new PhotoPick(this, photos -> onPhotosPicked(photos));
    if (hasResult()) loadNotes();
    // Not an else branch: when both extras are present, both loaders run in this order.
    if (hasMessages()) loadFromMessages();
  }

  /**
   * Sends one "tid" param per queued id, so two removed attachments produce two tid params in a
   * single request.
   */
  private void onDelete() {
    CloudInstruction instruction = new CloudInstruction();
    for (String id : (List<String>) deleteIds)
      instruction.addParam("tid", id);
    Cloud.getInstance().request("chatNotebookDel.do", instruction);
  }

  // 9972: file chooser, 9000: camera, 8001: drive
  private void handleActivityResult(int requestCode, Intent data) {
    // Any other request code falls through and adds nothing.
    switch (requestCode) {
      case 9972:
        // If data is null, the exception is caught in onActivityResult, which shows the error_fail
        // toast.
        addLocalFile(FileChooser.getFile(this, data.getData()));
        break;
      case 9000:
        // The camera result is read from the ImageFile singleton, not from the returned intent.
        addLocalFile(ImageFile.getInstance().getFile());
        break;
      case 8001:
        List<DriveItem> items = DriveUtil.getDriveItems(data);
        for (DriveItem item : (List<DriveItem>) items)
          addDriveItem(item);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results leave the attachment list unchanged.
    if (resultCode != RESULT_OK) return;
    // Any exception while reading a result shows error_fail. The view rebuild is then skipped.
    try {
      handleActivityResult(requestCode, data);
      AttachView
              .create(this)
              .setFiles(attachFiles)
              .setRemovable(true)
              .setCallback(this)
              .attachTo(mAttach);
    } catch (Exception e) {
      Utils.showToast(this, R.string.error_fail);
    }

  }

  @OnClick({R.id.camera, R.id.photo, R.id.drive, R.id.file}) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.camera:
        ImageUtil.captureImage(this);
        break;
      case R.id.drive:
        AttachUtil.openDrivePicker(this);
        break;
      case R.id.file:
        FileUtil.chooseAnyFile(this);
        break;
      case R.id.photo:
        if (photoPick != null) photoPick.launchPicker(9);
        break;
    }
  }

  @Override
  protected void onMenuItemSelected(int menuId) {
    // The save action does nothing when the note has no text and no attachments.
    if (hasContent()) submitNotes();
  }

  @Override
  public void onBackPressed() {
    // The user is asked to confirm only when there is something to lose. Otherwise back works as
    // normal.
    if (hasContent())
      confirmExit();
    else
      super.onBackPressed();
  }
}

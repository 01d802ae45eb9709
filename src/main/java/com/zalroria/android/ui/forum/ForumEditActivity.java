/*
 * Composes a new forum post, or a reply when an sNo extra is present. On start it fills the
 * subject, which is prefilled and locked for a reply, focuses the right field and requests the
 * form. The form response decides whether the anonymous switch area is shown. A form error offers
 * to apply for forum membership, and the screen closes whichever way the user answers. The menu
 * opens AttachActivity or validates the input and posts it as multipart with the attachments;
 * success sets RESULT_OK and finishes. The attachments list is shared by the attach screen, the
 * back-press check and the send.
 */
package com.zalroria.android.ui.forum;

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
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ForumEditActivity extends BaseActivity {


  @BindView(R.id.subject) EditText mSubject;
  @BindView(R.id.content) EditText mContent;
  @BindView(R.id.attach) RecyclerView mAttach;
  @BindView(R.id.bottom) ViewGroup mBottom;
  @BindView(R.id.hide) SwitchCompat mHide;

  /**
   * Holds AttachFile items, starts empty in initData and is replaced whole on each attach result.
   */
  private List attachments;

  @Override protected int getLayoutId() {
    return R.layout.activity_forum_edit;
  }

  @Override protected Integer getMenuId() {
    return R.menu.menu_send;
  }

  @Override protected void initData() {
    // Created before anything else runs, because onBackPressed and onSend read it without a null
    // check.
    attachments = new ArrayList();
    mSubject.setEnabled(!isReply());
    // In reply mode the subject comes from the fcSubject extra formatted through a string
    // resource, so it is never empty on send.
    mSubject.setText(isReply() ? ResUtil.getString(R.string.forum_edit_subject, getFcSubject()) : "");
    Utils.focusAndShowKeyboard(isReply()? mContent : mSubject);
    loadForm();
  }

  @Override protected void initTitle() {
    super.initTitle();
    // The title is set after super.initTitle so this mode-specific title takes precedence.
    setTitle(ResUtil.getString(isReply() ? R.string.app_forum_reply : R.string.app_forum_add));
  }

  @Override protected void onMenuItemSelected(int id) {
    // Any other menu id does nothing.
    if (id == R.id.action_attach) {
      // The current list is handed over so the attach screen starts from what is already chosen.
      AttachActivity.start(this, attachments);
    } else if (id == R.id.action_send) {
      validateAndSend();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // requestCode is not checked, so every RESULT_OK return is read as an attachment result.
    if (resultCode == RESULT_OK) {
      loadAttachments(data);
    }
  }

  @Override public void onBackPressed() {
    // Leaves at once only when subject (prefilled in reply mode), content and attachments are all
    // empty. Otherwise it asks for confirmation first.
    final boolean isEmpty = (isReply() || mSubject.getText().length() <= 0)
        && mContent.getText().length() <= 0
        && attachments.size() <= 0;
    if (isEmpty) super.onBackPressed();
    else showExitDialog();
  }

  private String getFwDn() {
    return getIntent().getStringExtra("fwDn");
  }

  private String getSNo() {
    return getIntent().getStringExtra("sNo");
  }

  private String getFcSubject() {
    return getIntent().getStringExtra("fcSubject");
  }

  private boolean isReply() {
    // Any sNo extra, even an empty string, switches to reply mode.
    return getSNo() != null;
  }

  private void loadAttachments(Intent data) {
    try {
      // The list is cleared before parsing; if parsing or a null data intent throws, the exception
      // is printed and the list stays empty.
      attachments.clear();
      attachments.addAll(AttachFile.parseList(data.getStringExtra("attach")));
      // The files are shown as removable, so the same list can shrink through the view.
      AttachView.create(this).setFiles(attachments).setRemovable(true).attachTo(mAttach);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void validateAndSend() {
    final int messageId;

    // The subject is checked before the content, and the first empty field gives the error shown.
    if (mSubject.getText().toString().isEmpty()) {
      messageId = R.string.error_edit_subject;
    } else if (mContent.getText().toString().isEmpty()) {
      messageId = R.string.error_edit_content;
    } else {
      onSend();
      return;
    }
    Utils.showDialog(messageId);
  }

  private void onSend() {
    final CloudInstruction instruction = new CloudInstruction();
    // A new post sends an empty sNo and a reply sends the thread's sNo; the endpoint below also
    // follows the mode.
    instruction.addParam("sNo", isReply() ? getSNo() : "");
    instruction.addParam("fwDn", getFwDn());
    // The switch state is sent even when the form has hidden its area.
    instruction.addParam("fAnonymous", mHide.isChecked() ? "1" : "0");
    instruction.addParam("fcSubject", mSubject.getText().toString());
    instruction.addParam("fcContent", mContent.getText().toString());

    // Every attachment is added under the same part name "file".
    for (AttachFile attachFile : (List<AttachFile>) attachments) {
      instruction.addAttachment("file", attachFile);
    }
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    // Multipart is required so the file parts can travel with the text fields.
    instruction.setMultipart(true);
    instruction.setCallback(createSendCallback());
    Cloud.getInstance().request(isReply() ? "forumContentResponseApp.do" : "forumContentAddApp.do", instruction);
  }
  private void showMessageAndFinish(String message) {
    Utils.showToast(message);
    finish();
  }

  private void loadForm() {
    final CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("sNo", isReply() ? getSNo() : "");
    instruction.addParam("fwDn", getFwDn());
    // The forum id is sent under both fwDn and dn.
    instruction.addParam("dn", getFwDn());
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createLoadCallback());
    // A reply loads the response form, and a new post loads the edit form.
    Cloud.getInstance().request(isReply() ? "forumContentResponseForm.do" : "forumContentEdit.do", instruction);
  }

  private void applyForum() {
    final CloudInstruction instruction = new CloudInstruction();
    // Requests membership of the forum; either outcome ends the screen through
    // showMessageAndFinish.
    instruction.addParam("sNo", isReply() ? getSNo() : "");
    instruction.addParam("fwDn", getFwDn());
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createApplyCallback());
    Cloud.getInstance().request("forumMemberApply.do", instruction);
  }

  private AsyncTaskRunnerCallback createSendCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String message) {
        Utils.showErrorMessage(message);
      }

      @Override
      public void onResponse(Response response) {
        Utils.showToast(response.getMessage());
        // RESULT_OK tells the opener to reload; ForumContentActivity reloads the thread when it
        // receives it.
        setResult(RESULT_OK);
        finish();
      }
    };
  }

  private AsyncTaskRunnerCallback createLoadCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override public void onError(String message) {
        // A form error is taken as lack of access, so the user is offered membership instead of a
        // plain error.
        showApplyDialog(message);
      }

      @Override public void onResponse(Response response) {
        String fwAnonymous = Json.getString(response.getRawBody(), "fwAnonymous");
        // The area is shown only when the form returns exactly "1".
        mBottom.setVisibility(fwAnonymous.equals("1") ? View.VISIBLE : View.GONE);
      }
    };
  }

  private AsyncTaskRunnerCallback createApplyCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String message) {
        showMessageAndFinish(message);
      }

      @Override
      public void onResponse(Response response) {
        showMessageAndFinish(response.getMessage());
      }
    };
  }

  private void showApplyDialog(String message) {
    new MaterialDialog.Builder(this)
        .content(message)
        .cancelable(false)
        .positiveText(R.string.dialog_forum_apply)
        .negativeText(R.string.dialog_negative)
        .onPositive((dialog, which) -> onApplyConfirmed(dialog, which))
        .onNegative((dialog, which)-> onApplyCancelled(dialog, which))
        .show();
  }

  private void showExitDialog() {
    // There is no negative handler, so the negative button only closes the dialog and the draft
    // stays open.
    new MaterialDialog.Builder(this)
        .content(R.string.ask_exit_forum)
        .positiveText(R.string.dialog_positive)
        .negativeText(R.string.dialog_negative)
        .onPositive((dialog, which) -> onExitConfirmed(dialog, which))
        .show();
  }

  /**
   * The dialog and action arguments go unused; they are there to match the handler lambdas.
   */
  private void onApplyConfirmed(MaterialDialog dialog, DialogAction which) {
    applyForum();
  }

  private void onApplyCancelled(MaterialDialog dialog, DialogAction which) {
    finish();
  }

  private void onExitConfirmed(MaterialDialog dialog, DialogAction which) {
    finish();
  }
}

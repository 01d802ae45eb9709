/*
 * Shows and edits the settings of one chat group, which arrives as JSON in the launch intent and
 * is parsed once in initViews. Section visibility depends on the group type and the product
 * flavor. Each user action is confirmed through a MaterialDialog and then either calls ChatUtil
 * locally or sends a Cloud request. Group edits come back through a shared callback into
 * updateGroup, which broadcasts, updates the screen and saves the new group. A new avatar goes
 * through photo pick, then crop in onActivityResult, then upload.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

public class ChatContentSettingActivity extends BaseActivity {
  @BindView(R.id.unbind_layout)
  ViewGroup mUnbindLayout;

  @BindView(R.id.generate_layout)
  ViewGroup mGenerateLayout;

  @BindView(androidx.media.R.id.icon)
  ImageView mIcon;

  @BindView(R.id.head)
  ImageView mHead;

  @BindView(R.id.name)
  TextView mName;

  @BindView(R.id.group_layout)
  ViewGroup mGroupLayout;

  @BindView(R.id.member_layout)
  ViewGroup mMemberLayout;

  /**
   * The group parsed from the intent. updateGroup later changes its name and image in place, while
   * server requests read the stored copy through loadCurrentGroup.
   */
  private ChatGroup group;

  /**
   * The group travels as its toString form and is parsed back with ChatGroup.fromJson in
   * initViews, so the two formats must stay compatible. The caller receives RESULT_OK under
   * request code 1001 only after a successful unbind.
   */
  public static void launch(Activity activity, ChatGroup group) {
    Intent intent = new Intent(activity, ChatContentSettingActivity.class);
    intent.putExtra("groupInfo", group.toString());
    activity.startActivityForResult(intent, 1001);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_content_setting;
  }

  @Override
  protected void initViews() {
    // Must run before any click handler, since every handler reads group.
    group = ChatGroup.fromJson(getGroupInfoExtra());

    // Generate shows only for group type 1 under the main or partner flavor, and unbind only for
    // type 7. For example, a type 7 group shows unbind and hides generate.
    mGenerateLayout.setVisibility(getGenerateVisibility());
    mUnbindLayout.setVisibility(getUnbindVisibility());
    mMemberLayout.setVisibility(getMemberLayoutVisibility());
    mGroupLayout.setVisibility(getGroupLayoutVisibility());
    mIcon.setVisibility(getIconVisibility());
    mName.setText(group.getGroupName());

    group.loadAvatar(mHead);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or crop returns without doing anything, so no upload starts.
    if (resultCode != RESULT_OK) {
      return;
    }

    // Failures while handling a result become a toast. For example, request 9004 with a null data
    // intent throws at data.getData(), which is caught here and shows error_fail.
    try {
      handleResult(requestCode, data);
    } catch (Exception e) {
      e.printStackTrace();
      Utils.showToast(this, R.string.error_fail);
    }
  }

  @OnClick(R.id.delete)
  public void onDelete() {
    new MaterialDialog.Builder(this)
        .content(R.string.ask_chat_delete)
        .positiveText(R.string.dialog_positive)
        .negativeText(R.string.dialog_negative)
        .onPositive((dialog, which) -> deleteChat(dialog, which))
        .show();
  }

  @OnClick(R.id.export)
  public void onExport() {
    // Loads the stored history file keyed by the group id. An empty list shows a toast instead of
    // exporting.
    List<ChatMessage> list = ChatMessage.parseList(FileUtil.readInternalFile(ChatUtil.buildChatKey(group.getGroupId())));
    if (list.isEmpty())
      Utils.showToast(R.string.error_chat_history_empty);
    else
      exportChatHistory(list);
  }

  @OnClick(R.id.generate_layout)
  public void onGenerate() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("gid", group.getGroupId());
    instruction.addIntParam("type", 1);
    // Every request in this class makes these same two calls in this order before its callback is
    // set.
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createCaptchaCallback());
    Cloud.getInstance().request("chatLineCaptchaAdd.do", instruction);
  }

  @OnClick(R.id.group_layout)
  public void onGroup() {
    // For a chat that is not a group, tapping does nothing.
    if (!group.isGroupChat())
      return;

    // The current name is prefilled, and the input length is limited to 1 to 20 characters.
    new MaterialDialog.Builder(this)
        .title(R.string.edit_group_name)
        .negativeText(R.string.dialog_negative)
        .inputType(InputType.TYPE_CLASS_TEXT)
        .inputRange(1, 20)
        .input(null, group.getGroupName(), (dialog, input) -> renameGroup(dialog, input))
        .show();
  }

  @OnClick(R.id.head)
  public void onHead() {
    if (!group.isGroupChat())
      return;

    // Item 0 opens the photo picker and item 1 removes the group image. handleHeadOption maps
    // these indexes.
    new MaterialDialog.Builder(this)
        .items(R.array.select_chat_group_setting)
        .itemsCallback((dialog, itemView, which, text) -> onHeadOptionSelected(dialog, itemView, which, text))
        .show();
  }

  @OnClick(R.id.member_layout)
  public void onMember() {
    ChatMemberActivity.start(this, group);
  }

  @OnClick(R.id.unbind_layout)
  public void onUnbind() {
    new MaterialDialog.Builder(this)
        .content(R.string.ask_chat_unbind)
        .positiveText(R.string.dialog_positive)
        .negativeText(R.string.dialog_negative)
        .onPositive((dialog, which) -> confirmUnbind(dialog, which))
        .show();
  }

  @Override
  protected void initTitle() {
    super.initTitle();

    ResUtil.setTranslucentStatusBar(this);
    // The translucent status bar lets content draw under it, so the root view is padded by the
    // bar's height to keep it visible.
    getRootView().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
  }

  /**
   * Lets the anonymous callbacks below reach the private updateGroup.
   */
  static void applyGroup(ChatContentSettingActivity activity, ChatGroup group) {
    activity.updateGroup(group);
  }

  private ChatGroup loadCurrentGroup() {
    // Re-reads the stored group by group id on each call. Server requests send its getId value,
    // which is not the getGroupId used for history and broadcasts.
    return ChatGroup.findById(group.getGroupId());
  }

  private AsyncTaskRunnerCallback createGroupCallback() {
    // Both success paths end in applyGroup. onSuccess parses the whole body as a group, while
    // onResponse takes the imGrp field from the body.
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onSuccess(String rawBody) {
        ChatContentSettingActivity.applyGroup(ChatContentSettingActivity.this, ChatGroup.fromJson(rawBody));
      }

      @Override
      public void onResponse(Response response) {
        ChatContentSettingActivity.applyGroup(ChatContentSettingActivity.this,
            (ChatGroup) Json.getObject(response.getRawBody(), "imGrp", ChatGroup.class));
      }
    };
  }

  private AsyncTaskRunnerCallback createCaptchaCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onResponse(Response response) {
        // Joins the response message and the captcha value from the body with a full-width colon.
        Utils.showDialog(response.getErrorMessage() + "：" + Json.getString(response.getRawBody(), "captcha"));
      }
    };
  }

  private AsyncTaskRunnerCallback createUnbindCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String msg) {
        // An error shows a dialog and leaves the screen open with no result set.
        Utils.showDialog(msg);
      }

      @Override
      public void onResponse(Response response) {
        Utils.showToast(response.getErrorMessage());
        ChatContentSettingActivity.this.setResult(Activity.RESULT_OK);
        ChatContentSettingActivity.this.finish();
      }
    };
  }

  private void confirmUnbind(MaterialDialog dialog, DialogAction which) {
    unbindChatLine();
  }

  private void deleteChat(MaterialDialog dialog, DialogAction which) {
    ChatUtil.deleteMessage(this, group.getGroupId());
  }

  private void exportChatHistory(List<ChatMessage> list) {
    List<String> listStr = new ArrayList<>();
    for (ChatMessage msg : list) {
      // Revoked messages are skipped. For example, three messages with one revoked export as two
      // lines.
      if (!msg.isRevokeText())
        listStr.add(msg.getDescription());
    }

    ChatUtil.exportChatHistory(getActivity(), group, listStr);
  }

  private void handleHeadOption(int which) {
    // Any index other than 0 or 1 falls through and does nothing.
    switch (which) {
      case 0:
        FileUtil.showPhotoPicker(getActivity());
        break;

      case 1: // Remove photo
        removeGroupImage();
        break;
    }
  }

  private int getGenerateVisibility() {
    return group.getGroupTypeOrZero() == 1 && (Product.isMainFlavor() || Product.isPartnerFlavor()) ? View.VISIBLE : View.GONE;
  }

  private String getGroupInfoExtra() {
    return getIntent().getStringExtra("groupInfo");
  }

  private int getGroupLayoutVisibility() {
    return group.isTypeSupported() ? View.VISIBLE : View.GONE;
  }

  private int getIconVisibility() {
    return group.isGroupChat() ? View.VISIBLE : View.GONE;
  }

  private int getMemberLayoutVisibility() {
    return group.canShowMembers() ? View.VISIBLE : View.GONE;
  }

  private int getUnbindVisibility() {
    return group.getGroupTypeOrZero() == 7 ? View.VISIBLE : View.GONE;
  }

  private void onHeadOptionSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
    handleHeadOption(which);
  }

  private void handleResult(int requestCode, Intent data) {
    switch (requestCode) {
      default:
        break;

      // A picked image's URI goes to the crop step. Request 9000 crops the current image instead,
      // and a finished crop starts the upload.
      case 9004:
        ImageUtil.cropImage(this, data.getData());
        break;

      case 9000:
        ImageUtil.cropCurrentImage(this);
        break;

      case UCrop.REQUEST_CROP:
        // Uploads whatever file ImageFile currently holds.
        uploadGroupImage();
        break;
    }
  }

  private void removeGroupImage() {
    CloudInstruction instruction = new CloudInstruction();
    // loadCurrentGroup is called twice here, so the id and the image come from two separate
    // lookups.
    instruction.addParam("grpId", loadCurrentGroup().getId());
    instruction.addParam("grpImg", loadCurrentGroup().getGrpImg());
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createGroupCallback());
    Cloud.getInstance().request("imGroupImgRemove.do", instruction);
  }

  private void renameGroup(MaterialDialog dialog, CharSequence input) {
    saveGroupName(input.toString());
  }

  private void saveGroupName(String groupName) {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("grpId", loadCurrentGroup().getId());
    // The name typed in the dialog is passed through Utils.sanitize before it is sent.
    instruction.addParam("grpName", Utils.sanitize(groupName));
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createGroupCallback());
    Cloud.getInstance().request("imGroupNameSave.do", instruction);
  }

  private void unbindChatLine() {
    // The request carries no parameters.
    CloudInstruction instruction = new CloudInstruction();
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createUnbindCallback());
    Cloud.getInstance().request("chatLineUnbind.do", instruction);
  }

  private void updateGroup(ChatGroup newGroup) {
    // Broadcasts the full new group before touching local state.
    ChatUtil.sendBroadcastResult("com.zalroria.android.cmu.action.EDIT_GROUP", newGroup.toString());

    // Only the name and image are copied into the current group, so its other fields keep their
    // parsed values.
    group.setGroupName(newGroup.getGroupName());
    group.setGrpImg(newGroup.getGrpImg());

    mName.setText(newGroup.getGroupName());
    group.loadAvatar(mHead);

    // Saves the server's copy of the group, not the merged local one.
    newGroup.save();
  }

  private void uploadGroupImage() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addExistingFile("file", ImageFile.getInstance().getFile());
    instruction.configureWithCancel(this);
    instruction.setConfigured(false);
    instruction.setCallback(createGroupCallback());
    // The group's getId is appended to the URL query instead of being added as a parameter.
    Cloud.getInstance().request("imGroupImgUpload.do?uploadQuota=20&grpId=" + loadCurrentGroup().getId(), instruction);
  }
}

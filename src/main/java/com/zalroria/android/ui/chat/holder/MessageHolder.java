/*
 * Base for chat message holders. bindContent stores the message and fills the shared views: time,
 * checkbox, resend and read markers, sender name and avatar. It then lets the subclass fill its
 * payload views and plays the message's shake on the item view. Optional views exist only in some
 * layouts, so each is null-checked before use. The long-press dialog lists the message's actions:
 * share and save go to the file action helper, and the rest go to the adapter's modes or listener.
 * Every mode check reads the adapter's current flags, so the holder keeps no mode state.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageHolder extends BaseHolder {

  @BindView(com.zalroria.android.cmu.R.id.check)
  CheckBox check;
  @BindView(com.zalroria.android.cmu.R.id.head)
  @Nullable
  ImageView head;
  @BindView(com.zalroria.android.cmu.R.id.send)
  @Nullable
  ImageView send;
  @BindView(com.zalroria.android.cmu.R.id.name)
  @Nullable
  TextView name;
  @BindView(androidx.media.R.id.time)
  TextView time;
  @BindView(com.zalroria.android.cmu.R.id.read)
  @Nullable
  TextView read;

  protected ChatMessage message;
  protected ChatContentAdapter adapter;

  private void handleAction(ChatMessage message, CharSequence action) {
    AttachFile file;
    int option;
    // Action text is compared with the localized labels, so the chosen dialog text selects the
    // branch. Share maps to option 1000 and save to 999, and anything else goes to
    // handleMenuAction.
    if (action.equals(ResUtil.getString(R.string.chat_message_action_share))) {
      file = message.toAttachFile();
      option = 1000;
      performFileAction(file, option);
    } else if (action.equals(ResUtil.getString(R.string.chat_message_action_save))) {
      file = message.toAttachFile();
      option = 999;
      performFileAction(file, option);
    } else {
      handleMenuAction(message, action);
    }
  }

  private void onActionSelected(ChatMessage message, MaterialDialog dialog, View itemView, int which,
      CharSequence text) {
    handleAction(message, text);
  }

  private void bindHead(ChatMessage message) {
    // When isLongCustomerName() holds, the avatar comes from the ChatGroup built from the message;
    // otherwise it comes from the sender.
    if (message.isLongCustomerName()) {
      ChatGroup.fromMessage(message).loadAvatar(head);
    } else {
      message.getFrom().displayAvatar(head);
    }
  }

  private void bindMessage(ChatMessage message) {
    time.setText(message.getStatusText());
    // setChecked notifies the checked-change listener when the state changes, so binding can
    // itself run onCheckedChanged and reach the adapter's listener.
    check.setChecked(message.isFlagged());
    check.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);

    // The checkbox is enabled when isAdmin() holds, when isSelfMode() holds and the message can be
    // forwarded, or when isOwner() holds and it can be copied.
    check.setEnabled(isAdmin()
        || (isSelfMode() && message.canForward())
        || (isOwner() && message.canCopy()));

    // The resend marker and the read label are shown exclusively, so a message marked for resend
    // hides its read label.
    if (send != null) {
      send.setVisibility(message.isResend() ? View.VISIBLE : View.GONE);
    }
    if (read != null) {
      read.setVisibility(message.isResend() ? View.GONE : View.VISIBLE);
    }

    if (read != null) {
      read.setText(message.getReadLabel(adapter.getUsers()));
    }
    if (name != null) {
      name.setText(message.getFrom().getName());
    }
    if (head != null) {
      bindHead(message);
    }
  }

  @Override
  public void bindContent(ChatMessage message) {
    // This is set first because binding the checkbox can fire onCheckedChanged, which flags
    // whichever message this field holds.
    this.message = message;
    bindMessage(message);
    bindPayload(message.getPayload());
    this.message.playShake(itemView);
  }

  void handleMenuAction(ChatMessage message, CharSequence action) {
    // Action text matching none of these labels is ignored.
    if (action.equals(ResUtil.getString(R.string.chat_message_action_forward))) {
      adapter.enterForwardModeWith(message);
    } else if (action.equals(ResUtil.getString(R.string.chat_message_action_delete))) {
      adapter.enterDeleteModeWith(message);
    } else if (action.equals(ResUtil.getString(R.string.chat_message_action_notes))) {
      adapter.enterNotesModeWith(message);
    } else if (action.equals(ResUtil.getString(R.string.chat_message_action_revoke))) {
      adapter.getListener().onRevoke(message);
    } else if (action.equals(ResUtil.getString(R.string.chat_message_action_reply))) {
      adapter.getListener().onReply(message);
    } else if (action.equals(ResUtil.getString(R.string.chat_message_action_notice))) {
      adapter.getListener().onNotice(message);
    }
  }

  protected abstract void bindPayload(ChatPayload payload);

  protected ChatMessage getMessage(int position) {
    // The cast assumes the adapter's list holds a ChatMessage at this position.
    return (ChatMessage) adapter.getMessages().get(position);
  }

  boolean isSelectMode() {
    return adapter.isSelectionMode();
  }

  boolean isAdmin() {
    return adapter.isDeleteMode();
  }

  boolean isSelfMode() {
    return adapter.isForwardMode();
  }

  boolean isOwner() {
    return adapter.isNotesMode();
  }

  void performFileAction(AttachFile file, int option) {
    AttachUtil.handleAction(App.getForegroundActivity(), file, option);
  }

  void showActionDialog(final ChatMessage message) {
    // The dialog is built on the foreground activity, and the chosen item text is routed back
    // through onActionSelected to handleAction.
    new MaterialDialog.Builder(App.getForegroundActivity())
        .items(message.getActions())
        .itemsCallback((dialog, itemView, which, text) -> onActionSelected(message, dialog, itemView, which, text))
        .show();
  }

  protected MessageHolder(View itemView, ChatContentAdapter adapter) {
    super(itemView);
    this.adapter = adapter;
    ButterKnife.bind(this, itemView);
  }

  @Optional
  @OnClick(com.zalroria.android.cmu.R.id.head)
  public void onHead() {
    if (isSelectMode()) {
      return;
    }
    // Only in normal groups does tapping the avatar open a direct chat with the sender.
    if (message.isNormalGroup()) {
      ChatUtil.openChatWithUser(message.getFrom());
    }
  }

  @Optional
  @OnClick(com.zalroria.android.cmu.R.id.send)
  public void onSend() {
    // Removes by the holder's layout position, the place the row occupied in the last layout pass.
    adapter.deleteMessageAt(getLayoutPosition());
  }

  @Optional
  @OnClick(com.zalroria.android.cmu.R.id.name)
  public void onName() {
    if (isSelectMode() || message.isNotifyGroup()) {
      return;
    }
    adapter.getListener().onNameClick(message.getFrom());
  }

  @Optional
  @OnClick(androidx.media.R.id.info)
  public void onInfo() {
    if (read == null) {
      return;
    }
    // An empty read label means there is no status to list, so the click does nothing.
    if (this.read.getText().toString().isEmpty()) {
      return;
    }
    // getReadUsers returns the users whose conversation id has reached the message: they have
    // read it. The others, without the current user, have not.
    List<ChatUser> readUsers = message.getReadUsers(adapter.getUsers());
    List<ChatUser> unreadUsers = new ArrayList<>(adapter.getUsers());
    unreadUsers.removeAll(readUsers);
    unreadUsers.remove(ChatUser.currentUser());
    adapter.getListener().onShowReadStatus(readUsers, unreadUsers);
  }

  @OnCheckedChanged(com.zalroria.android.cmu.R.id.check)
  public void onCheckedChanged(boolean checked) {
    message.setFlagged(checked);
    adapter.getListener().onMessageChecked(message);
  }
}

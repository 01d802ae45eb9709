/*
 * Shows a file message as a type icon, its name, and labelled date and size lines, and handles
 * taps on the file frame. In select mode a tap toggles the selection checkbox. Otherwise the
 * message's attach file goes to the shared file action with option 1002. A long press opens the
 * action dialog, but only outside select mode.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;

public class FileHolder extends MessageHolder {

  @BindView(R.id.file_type)
  ImageView type;
  @BindView(R.id.file_name)
  TextView name;
  @BindView(R.id.file_date)
  TextView date;
  @BindView(R.id.file_size)
  TextView size;

  @Override
  protected void bindPayload(ChatPayload payload) {
    name.setText(payload.getOriFileName());
    type.setImageResource(ImageUtil.getFileTypeIcon(payload.getOriFileName()));
    date.setText(ResUtil.getString(R.string.chat_message_date).concat(payload.getDateText()));
    size.setText(
        ResUtil.getString(R.string.chat_message_size).concat(FileUtil.formatFileSize(payload.getFileSize())));
  }

  public FileHolder(View itemView, ChatContentAdapter adapter) {
    super(itemView, adapter);
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.file_frame)
  public void onClick() {
    if (isSelectMode()) {
      check.performClick();
    } else {
      performFileAction(message.toAttachFile(), 1002);
    }
  }

  @OnLongClick(R.id.file_frame)
  public boolean onLongClick() {
    if (isSelectMode()) {
      // Returning false leaves the long press unconsumed, so no dialog opens while messages are
      // being selected.
      return false;
    }
    showActionDialog(message);
    return true;
  }
}

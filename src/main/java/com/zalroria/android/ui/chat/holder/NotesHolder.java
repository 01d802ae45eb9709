package com.zalroria.android.ui.chat.holder;

import com.zalroria.android.cmu.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.biometric.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.zalroria.android.App;
import com.zalroria.android.ui.chat.ChatNotesContentActivity;
import com.zalroria.android.ui.chat.adapter.ChatContentAdapter;
import com.zalroria.android.ui.chat.model.ChatPayload;
import com.zalroria.android.utils.ImageUtil;

/**
 * Shows a note's text with an optional image. The divider below follows whichever one is shown.
 */
public class NotesHolder extends MessageHolder {
  @BindView(androidx.media.R.id.text)
  TextView text;
  @BindView(androidx.biometric.R.id.image)
  ImageView image;
  @BindView(com.zalroria.android.cmu.R.id.divider)
  View divider;

  // Aligns the divider with the image when there is one, otherwise with the text
  private void updateDividerLayout(ChatPayload payload) {
    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) divider.getLayoutParams();

    p.addRule(RelativeLayout.ALIGN_START, payload.isImage() ? R.id.image : androidx.media.R.id.text);
    p.addRule(RelativeLayout.ALIGN_END, payload.isImage() ? R.id.image : androidx.media.R.id.text);
    divider.setLayoutParams(p);
  }

  @Override
  protected void bindPayload(ChatPayload payload) {
    // Without an image the view is hidden but is still given the error drawable.
    text.setText(payload.getChatMessage());
    image.setVisibility(payload.isImage() ? View.VISIBLE : View.GONE);
    ImageUtil.loadImageNoPlaceholder(image,
        payload.isImage() ? payload.getRealFilePath() : com.zalroria.android.cmu.R.drawable.ic_file_error);
    updateDividerLayout(payload);
  }

  public NotesHolder(View itemView, ChatContentAdapter adapter) {
    super(itemView, adapter);
    ButterKnife.bind(this, itemView);
  }

  /**
   * In delete mode a tap toggles the checkbox first. Whenever select mode is on nothing else
   * happens; outside it the note opens using the group id and aid.
   */
  @OnClick(com.zalroria.android.cmu.R.id.notes_frame)
  public void onClick() {
    if (isAdmin()) {
      check.performClick();
    }
    if (isSelectMode()) {
      return;
    }
    ChatNotesContentActivity.startWithIds(App.getForegroundActivity(), message.getGroupId(), message.getPayload().getAid());
  }

  @OnLongClick(com.zalroria.android.cmu.R.id.notes_frame)
  public boolean onLongClick() {
    if (isSelectMode()) {
      return false;
    }
    showActionDialog(message);
    return true;
  }
}

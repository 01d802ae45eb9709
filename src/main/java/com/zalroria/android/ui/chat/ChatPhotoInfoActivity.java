package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.DateTime;

/**
 * Read-only details of one attachment, taken from the JSON in the "attach" extra.
 */
public class ChatPhotoInfoActivity extends BaseActivity {

  @BindView(R.id.date) TextView mDate;
  @BindView(R.id.from) TextView mFrom;
  @BindView(R.id.pixel) TextView mPixel;
  @BindView(R.id.size) TextView mSize;

  private String getAttachExtra() {return getIntent().getStringExtra("attach");}

  /**
   * attach must be JSON that AttachFile.fromJson can parse, because initViews reads it with no
   * fallback.
   */
  public static void launch(Activity context, String attach) {
    Intent intent = new Intent(context, ChatPhotoInfoActivity.class);
    intent.putExtra("attach", attach);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_chat_photo_info;
  }

  @Override
  protected void initViews() {
    AttachFile attach = AttachFile.fromJson(getAttachExtra());
    mFrom.setText(attach.getFrom());
    // Shows a four-digit year and a 24-hour clock down to minutes.
    mDate.setText(DateTime.formatMillis(attach.getDate(), "yyyy/MM/dd HH:mm"));
    mSize.setText(attach.getSizeText());
    mPixel.setText(attach.getPixel());
  }
}

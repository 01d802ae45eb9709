/*
 * Binds the four TextViews of the photo-info layout (sender, date, size, pixel dimensions) onto a
 * ChatPhotoInfoActivity. It looks up each view by id as a TextView, and the lookup throws if a
 * view is missing.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatPhotoInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatPhotoInfoActivity target;

  @UiThread
  public ChatPhotoInfoActivity_ViewBinding(ChatPhotoInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Binding order does not matter here, since no listeners are set.
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'", TextView.class);
    target.mPixel = Utils.findRequiredViewAsType(source, R.id.pixel, "field 'mPixel'", TextView.class);
  }
}

/*
 * Wires the seven views of one recent-chat row into a ChatRecentAdapter.ViewHolder and releases
 * them again. The constructor looks up each view by id in the row's root view and stores it in the
 * holder's matching field. unbind nulls those fields and this binding's own reference, so it can
 * run only once per binding.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatRecentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatRecentAdapter.ViewHolder target;

  @UiThread
  public ChatRecentAdapter$ViewHolder_ViewBinding(ChatRecentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has another
    // type. A layout that drops or retypes one of these views therefore fails here, when the
    // holder is created, and not later at bind time.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, androidx.media.R.id.text, "field 'text'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, androidx.media.R.id.info, "field 'info'", ViewGroup.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatRecentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.text = null;
    target.info = null;
    target.date = null;
    target.unread = null;
    target.check = null;
  }
}

/*
 * Binds the four views of a search result row into ChatSearchAdapter.ViewHolder by id in the
 * constructor and clears them in unbind. unbind can run only once per binding, because a second
 * call finds target already null and throws.
 */
package com.zalroria.android.ui.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ChatSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatSearchAdapter.ViewHolder target;

  @UiThread
  public ChatSearchAdapter$ViewHolder_ViewBinding(ChatSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all four views.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, androidx.media.R.id.text, "field 'text'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.text = null;
    target.date = null;
  }
}

/*
 * Binds ReplyHolder's reply field to the reply TextView in its row and clears it on unbind. unbind
 * may run only once.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ForumContentAdapter$ReplyHolder_ViewBinding implements Unbinder {
  private ForumContentAdapter.ReplyHolder holder;

  @UiThread
  public ForumContentAdapter$ReplyHolder_ViewBinding(ForumContentAdapter.ReplyHolder holder,
      View view) {
    this.holder = holder;

    // Throws if the reply row lacks that ID or the view is not a TextView. The quoted text names
    // the field in the error.
    holder.reply = Utils.findRequiredViewAsType(view, R.id.reply, "field 'reply'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumContentAdapter.ReplyHolder holder = this.holder;
    // The holder reference is cleared before the field, so a repeated unbind throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.reply = null;
  }
}

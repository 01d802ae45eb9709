/*
 * Binds ForumAdapter.ViewHolder's title field to the title TextView in a row and sets it back to
 * null on unbind.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumAdapter.ViewHolder holder;

  @UiThread
  public ForumAdapter$ViewHolder_ViewBinding(ForumAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // Throws if the row layout has no view with that ID or the view is not a TextView.
    holder.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the first call cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.title = null;
  }
}

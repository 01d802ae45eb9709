/*
 * Binds the six views of a subject row to ForumSubjectAdapter.ViewHolder's fields and clears them
 * on unbind: avatar, name, title, forum type, reply count and update badge.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ForumSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumSubjectAdapter.ViewHolder holder;

  @UiThread
  public ForumSubjectAdapter$ViewHolder_ViewBinding(ForumSubjectAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws if the row layout lacks the ID or the view has a different type. A layout
    // missing any of the six fails when a holder is created.
    holder.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    holder.title = Utils.findRequiredViewAsType(view, androidx.media.R.id.title, "field 'title'", TextView.class);
    holder.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
    holder.reply = Utils.findRequiredViewAsType(view, R.id.reply, "field 'reply'", TextView.class);
    holder.update = Utils.findRequiredViewAsType(view, R.id.update, "field 'update'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumSubjectAdapter.ViewHolder holder = this.holder;
    // A repeated unbind throws, because the first call nulls the holder reference before the
    // fields.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.head = null;
    holder.name = null;
    holder.title = null;
    holder.type = null;
    holder.reply = null;
    holder.update = null;
  }
}

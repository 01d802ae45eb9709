/*
 * Looks up the six views of a post row by ID and stores them in ForumContentAdapter.ViewHolder's
 * fields: avatar image, sender, date, subject, content text and attachment list. unbind sets each
 * field back to null and may be called only once.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ForumContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumContentAdapter.ViewHolder holder;

  @UiThread
  public ForumContentAdapter$ViewHolder_ViewBinding(ForumContentAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws if the row layout lacks the ID or the view has a different type. A layout
    // missing any of the six therefore fails when the holder is created.
    holder.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", ImageView.class);
    holder.from = Utils.findRequiredViewAsType(view, R.id.from, "field 'from'", TextView.class);
    holder.date = Utils.findRequiredViewAsType(view, R.id.date, "field 'date'", TextView.class);
    holder.subject = Utils.findRequiredViewAsType(view, R.id.subject, "field 'subject'", TextView.class);
    // The content view's ID comes from the androidx.biometric R class, the same ID the holder's
    // @BindView names.
    holder.content = Utils.findRequiredViewAsType(view, androidx.biometric.R.id.content, "field 'content'", TextView.class);
    holder.attach = Utils.findRequiredViewAsType(view, R.id.attach, "field 'attach'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForumContentAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the first call cleared the holder reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.head = null;
    holder.from = null;
    holder.date = null;
    holder.subject = null;
    holder.content = null;
    holder.attach = null;
  }
}

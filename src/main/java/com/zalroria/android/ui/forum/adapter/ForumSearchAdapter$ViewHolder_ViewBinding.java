/*
 * Fills ForumSearchAdapter.ViewHolder's avatar, name, title and type fields from the views of a
 * search result row, and sets them back to null on unbind.
 */
package com.zalroria.android.ui.forum.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ForumSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ForumSearchAdapter.ViewHolder holder;

  @UiThread
  public ForumSearchAdapter$ViewHolder_ViewBinding(ForumSearchAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws if the ID is missing or the view has another type, and the message names
    // the field.
    holder.head = Utils.findRequiredViewAsType(view, R.id.head, "field 'head'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    // The title ID comes from the androidx.media R class, the same one the holder's @BindView
    // names.
    holder.title = Utils.findRequiredViewAsType(view, androidx.media.R.id.title, "field 'title'", TextView.class);
    holder.type = Utils.findRequiredViewAsType(view, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumSearchAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      // The holder reference is cleared first, so a repeated unbind throws instead of running
      // twice.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.head = null;
    holder.name = null;
    holder.title = null;
    holder.type = null;
  }
}

/*
 * Looks up the icon, name and uid views of one member row by id and stores them on the holder.
 * unbind sets those fields back to null and throws if the binding was already cleared.
 */
package com.zalroria.android.ui.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QaMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QaMemberAdapter.ViewHolder target;

  @UiThread
  public QaMemberAdapter$ViewHolder_ViewBinding(QaMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    // The icon id comes from androidx.media.R and the other ids come from the app's R. Each id
    // must exist in the inflated row or binding fails.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    target.uid = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.uid, "field 'uid'", TextView.class);
  }

  @Override
  public void unbind() {
    QaMemberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.uid = null;
  }
}

/*
 * Connects an ApTreeAdapter.ViewHolder to its row: the constructor finds the icon and title views
 * in the row by id and stores them on the holder, and unbind sets those fields back to null.
 */
package com.zalroria.android.ui.aptree.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ApTreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApTreeAdapter.ViewHolder target;

  @UiThread
  public ApTreeAdapter$ViewHolder_ViewBinding(ApTreeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field \'icon\'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
  }

  @Override
  public void unbind() {
    ApTreeAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}

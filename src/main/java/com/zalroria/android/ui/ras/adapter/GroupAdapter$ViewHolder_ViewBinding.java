package com.zalroria.android.ui.ras.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

/**
 * Binds the five group row views. Each lookup is required, so the row layout must contain all of
 * them.
 */
public class GroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupAdapter.ViewHolder target;

  @UiThread
  public GroupAdapter$ViewHolder_ViewBinding(GroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, androidx.media.R.id.text, "field 'text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'time'", TextView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once. Unbind nulls every field so the holder keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.name = null;
    target.text = null;
    target.time = null;
    target.unread = null;
  }
}

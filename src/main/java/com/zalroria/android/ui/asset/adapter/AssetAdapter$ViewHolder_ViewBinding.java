/*
 * Binds the time, cause and reserve text views of a booking row into AssetAdapter.ViewHolder, and
 * clears them on unbind. Each lookup is required, so a row layout missing any of the three ids
 * fails when the holder is built rather than later in onBindViewHolder.
 */
package com.zalroria.android.ui.asset.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssetAdapter.ViewHolder target;

  @UiThread
  public AssetAdapter$ViewHolder_ViewBinding(AssetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.cause = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.cause, "field 'cause'", TextView.class);
    target.reserve = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.reserve, "field 'reserve'", TextView.class);
  }

  @Override
  public void unbind() {
    AssetAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.cause = null;
    target.reserve = null;
  }
}

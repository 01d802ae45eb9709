/*
 * Wires the views of one search result row into a SearchAdapter.ViewHolder and later releases
 * them. The constructor looks up each required child of the row view by id, casts it to its widget
 * type and stores it in the holder's field. unbind drops the holder reference and nulls every
 * field, so the binding can be used only once.
 */
package com.zalroria.android.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted field name appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.type, "field 'type'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.path = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.path, "field 'path'", TextView.class);
    target.highlight = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.highlight, "field 'highlight'", TextView.class);
    target.request = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.request, "field 'request'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, and a repeat call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding stops holding the holder even
    // while the fields are being nulled.
    this.target = null;

    target.icon = null;
    target.type = null;
    target.image = null;
    target.title = null;
    target.path = null;
    target.highlight = null;
    target.request = null;
    target.date = null;
  }
}

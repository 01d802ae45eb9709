/*
 * Connects the views of one AI search result row to a SearchAiAdapter.ViewHolder and releases
 * them. Each required child is found by id and cast. The summary is bound as an ImageView, not a
 * text line. unbind drops the holder reference first and then nulls each field. A second call
 * throws IllegalStateException.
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

public class SearchAiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchAiAdapter.ViewHolder target;

  @UiThread
  public SearchAiAdapter$ViewHolder_ViewBinding(SearchAiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.type, "field 'type'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.path = Utils.findRequiredViewAsType(source, org.altbeacon.beacon.R.id.path, "field 'path'", TextView.class);
    target.chunk = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.chunk, "field 'chunk'", TextView.class);
    // summary is an ImageView because the adapter shows or hides it as a clickable icon.
    target.summary = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.summary, "field 'summary'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAiAdapter.ViewHolder target = this.target;
    // A null target shows unbinding already happened, so it is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.type = null;
    target.image = null;
    target.title = null;
    target.path = null;
    target.chunk = null;
    target.summary = null;
  }
}

/*
 * Looks up the avatar, name, title and type views of a search result row and stores them on
 * TopicSearchAdapter.ViewHolder; unbind sets them back to null. No click binding is made here,
 * since the holder listens on its whole item view.
 */
package com.zalroria.android.ui.topic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TopicSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicSearchAdapter.ViewHolder target;

  @UiThread
  public TopicSearchAdapter$ViewHolder_ViewBinding(TopicSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The title id comes from a different resource class than the others, the same one the
    // holder's @BindView uses.
    target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSearchAdapter.ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.title = null;
    target.type = null;
  }
}

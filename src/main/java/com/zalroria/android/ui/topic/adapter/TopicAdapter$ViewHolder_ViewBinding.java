/*
 * Fills the six view fields of TopicAdapter.ViewHolder from a board row, looking each one up by
 * id, and unbind sets them back to null. No click binding is made here, since the holder registers
 * its own listener on the whole item view.
 */
package com.zalroria.android.ui.topic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicAdapter.ViewHolder target;

  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout must hold all six ids with these types. The ids come from two resource classes,
    // matching the @BindView annotations on the holder.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.state, "field 'state'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topic = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.topic, "field 'topic'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.reply, "field 'reply'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.state = null;
    target.title = null;
    target.topic = null;
    target.reply = null;
    target.date = null;
  }
}

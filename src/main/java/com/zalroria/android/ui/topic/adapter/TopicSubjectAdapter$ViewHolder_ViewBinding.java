/*
 * Fills and clears the seven view fields of a TopicSubjectAdapter.ViewHolder. ButterKnife.bind in
 * that holder's constructor reaches this class. The constructor looks up each view by id in the
 * row view and stores it on the holder. unbind later sets every field back to null.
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

public class TopicSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicSubjectAdapter.ViewHolder target;

  @UiThread
  public TopicSubjectAdapter$ViewHolder_ViewBinding(TopicSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the row layout or its view has another
    // type, so the layout and these ids must stay in step.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    TopicSubjectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding may be cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.state = null;
    target.title = null;
    target.good = null;
    target.reply = null;
    target.date = null;
  }
}

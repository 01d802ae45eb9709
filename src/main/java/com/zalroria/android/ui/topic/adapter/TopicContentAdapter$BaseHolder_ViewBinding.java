/*
 * Binds the views that both row kinds of TopicContentAdapter share onto BaseHolder: avatar, more
 * icon, good icon, author, date, count and content text. It also sends taps on the good icon to
 * onGood. The subject and reply bindings extend this class: they call this constructor first and
 * this unbind last, so these fields are set before theirs and cleared after.
 */
package com.zalroria.android.ui.topic.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TopicContentAdapter$BaseHolder_ViewBinding implements Unbinder {
  private TopicContentAdapter.BaseHolder target;

  /**
   * Held only so unbind can remove the good icon's click listener.
   */
  private View goodView;

  @UiThread
  public TopicContentAdapter$BaseHolder_ViewBinding(final TopicContentAdapter.BaseHolder target,
      View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    // The more view is only stored here. Its tap handling is attached by the subclasses, which
    // route it to different onMore methods.
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.good, "field 'good' and method 'onGood'");
    target.good = Utils.castView(view, R.id.good, "field 'good'", ImageView.class);
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGood();
      }
    });
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // The content id comes from a different resource class than the rest, matching the holder's
    // @BindView.
    target.content = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContentAdapter.BaseHolder target = this.target;
    // A second unbind throws. Subclasses reach this through super.unbind after their own check has
    // passed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.more = null;
    target.good = null;
    target.from = null;
    target.date = null;
    target.count = null;
    target.content = null;

    goodView.setOnClickListener(null);
    goodView = null;
  }
}

/*
 * Adds the reply-row bindings on top of the shared base row: the attachment list view, and a tap
 * handler on the more icon that calls ContentHolder.onMore.
 */
package com.zalroria.android.ui.topic.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TopicContentAdapter$ContentHolder_ViewBinding extends TopicContentAdapter$BaseHolder_ViewBinding {
  /**
   * Shadows the base class's target with the narrower ContentHolder type, so each level clears its
   * own copy in unbind.
   */
  private TopicContentAdapter.ContentHolder target;

  private View moreView;

  @UiThread
  public TopicContentAdapter$ContentHolder_ViewBinding(final TopicContentAdapter.ContentHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", RecyclerView.class);
    // This is the same view the base binding stored in target.more; here it only gets a listener.
    view = Utils.findRequiredView(source, R.id.more, "method 'onMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicContentAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attach = null;

    moreView.setOnClickListener(null);
    moreView = null;

    // Runs last, so the base fields and the good listener are cleared after this level's.
    super.unbind();
  }
}

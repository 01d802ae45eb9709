/*
 * Adds the subject-row bindings on top of the shared base row: the image frame, file list, subject
 * and reply texts, and a tap handler on the more icon that calls SubjectHolder.onMore. The base
 * constructor runs first, so the shared fields are already set when these are looked up.
 */
package com.zalroria.android.ui.topic.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TopicContentAdapter$SubjectHolder_ViewBinding extends TopicContentAdapter$BaseHolder_ViewBinding {
  private TopicContentAdapter.SubjectHolder target;

  /**
   * Kept so unbind can remove the listener set on the more icon.
   */
  private View moreView;

  @UiThread
  public TopicContentAdapter$SubjectHolder_ViewBinding(final TopicContentAdapter.SubjectHolder target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the subject layout lacks the id or the view has another type.
    target.images = Utils.findRequiredViewAsType(source, R.id.images, "field 'images'", FrameLayout.class);
    target.files = Utils.findRequiredViewAsType(source, R.id.files, "field 'files'", RecyclerView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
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
    TopicContentAdapter.SubjectHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.images = null;
    target.files = null;
    target.subject = null;
    target.reply = null;

    moreView.setOnClickListener(null);
    moreView = null;

    // Passes on to the base unbind once this level's fields and listener are cleared.
    super.unbind();
  }
}

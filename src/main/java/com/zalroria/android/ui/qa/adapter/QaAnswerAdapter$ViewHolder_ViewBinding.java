/*
 * Binds the views of one answer row to the holder's fields and sends taps on the more button to
 * the holder's onMore. The constructor finds each required view by id and keeps the more view so
 * its click listener can be detached later. unbind clears every field, removes that listener, and
 * throws if it is called twice.
 */
package com.zalroria.android.ui.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QaAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QaAnswerAdapter.ViewHolder target;

  /**
   * Kept apart from target.more because unbind clears the target's fields before it removes the
   * listener.
   */
  private View moreView;

  @UiThread
  public QaAnswerAdapter$ViewHolder_ViewBinding(final QaAnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    View view;
    // The lookup and the cast are split so the same view can be stored as an ImageView and also
    // given a click listener.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.more, "field 'more' and method 'onMore'");
    target.more = Utils.castView(view, com.zalroria.android.cmu.R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'content'", TextView.class);
    target.files = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.files, "field 'files'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QaAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.more = null;
    target.name = null;
    target.date = null;
    target.content = null;
    target.files = null;

    // Removing the listener stops later taps from calling onMore on a holder whose fields are now
    // null.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

/*
 * Binds the views of one question row to the holder's fields and sends taps on the more button to
 * the holder's onMore. Each required view is looked up by id. The more view is also kept on its
 * own so its listener can be removed later. unbind clears every field, detaches that listener, and
 * throws if it is called a second time.
 */
package com.zalroria.android.ui.qa.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QaQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QaQuestionAdapter.ViewHolder target;

  /**
   * Kept apart from target.more because unbind clears the target's fields before it removes the
   * listener.
   */
  private View moreView;

  @UiThread
  public QaQuestionAdapter$ViewHolder_ViewBinding(final QaQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    View view;
    // The lookup and the cast are split so the same view is both stored as an ImageView and given
    // a click listener.
    view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.more, "field 'more' and method 'onMore'");
    target.more = Utils.castView(view, com.zalroria.android.cmu.R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls onMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMore();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.date, "field 'date'", TextView.class);
    // count holds the reply label text set by the adapter.
    target.count = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.count, "field 'count'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    QaQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.more = null;
    target.name = null;
    target.date = null;
    target.count = null;
    target.content = null;

    // Removing the listener stops taps after unbinding from reaching a holder whose fields are now
    // null.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

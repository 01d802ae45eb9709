/*
 * Binds the avatar and name views of TopicMasterAdapter.ViewHolder and sends taps on the remove
 * view to onRemove; unbind clears both fields and the listener.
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

public class TopicMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicMasterAdapter.ViewHolder target;

  /**
   * The holder has no field for the remove view; this reference exists so unbind can detach its
   * listener.
   */
  private View removeView;

  @UiThread
  public TopicMasterAdapter$ViewHolder_ViewBinding(final TopicMasterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Throws if the row layout lacks the remove id.
    view = Utils.findRequiredView(source, R.id.remove, "method 'onRemove'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicMasterAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;

    removeView.setOnClickListener(null);
    removeView = null;
  }
}

/*
 * Connects an area header row's views to TopicAdapter.AreaHolder. The constructor looks up the
 * name text and the add image in the inflated row and sends taps on the add view to onAdd; unbind
 * undoes both.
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

public class TopicAdapter$AreaHolder_ViewBinding implements Unbinder {
  private TopicAdapter.AreaHolder target;

  /**
   * Kept so unbind can still reach the add view to detach its click listener.
   */
  private View addView;

  @UiThread
  public TopicAdapter$AreaHolder_ViewBinding(final TopicAdapter.AreaHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'add' and method 'onAdd'");
    target.add = Utils.castView(view, androidx.appcompat.R.id.add, "field 'add'", ImageView.class);
    addView = view;
    // DebouncingOnClickListener filters out taps that arrive in quick succession before calling
    // onAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.AreaHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.add = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}

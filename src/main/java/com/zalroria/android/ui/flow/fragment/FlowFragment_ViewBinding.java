/*
 * Binds the fragment's progress layout and RecyclerView fields to views found by id in its layout,
 * and nulls them on unbind. The fragment is stored as the target. unbind clears that reference
 * before nulling the fields, so a second unbind throws IllegalStateException instead of clearing
 * twice.
 */
package com.zalroria.android.ui.flow.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class FlowFragment_ViewBinding implements Unbinder {
  private FlowFragment target;

  @UiThread
  public FlowFragment_ViewBinding(FlowFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mRecyclerView = null;
  }
}

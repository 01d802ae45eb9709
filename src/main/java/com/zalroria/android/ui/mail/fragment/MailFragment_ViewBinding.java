/*
 * Binds MailFragment's three views by id and routes clicks on the add view to onAdd. Each lookup
 * is required, so a missing view or a view of the wrong type fails when binding.
 */
package com.zalroria.android.ui.mail.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class MailFragment_ViewBinding implements Unbinder {
  private MailFragment target;

  /**
   * Kept so the binding holds the view whose click it wires.
   */
  private View addButton;

  @UiThread
  public MailFragment_ViewBinding(final MailFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onAdd'");
    addButton = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been released, so a quick double tap opens the editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    // Only the fragment reference is dropped; the view fields and the click listener stay set.
    target = null;
  }
}

/*
 * Binds the three views of MailContactFragment by id from the inflated layout. Each lookup is
 * required, so a missing view or a view of the wrong type fails when binding. unbind only drops
 * the fragment reference and leaves the view fields set.
 */
package com.zalroria.android.ui.mail.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class MailContactFragment_ViewBinding implements Unbinder {
  private MailContactFragment target;

  @UiThread
  public MailContactFragment_ViewBinding(MailContactFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // After this, the binding no longer refers to the fragment.
    target = null;
  }
}

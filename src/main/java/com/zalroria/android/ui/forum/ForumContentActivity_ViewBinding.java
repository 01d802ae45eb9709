/*
 * Assigns ForumContentActivity's progress layout and recycler view from the layout by id. Each
 * lookup checks that the view exists and has the field's type, and names the field if it does not.
 * No listeners are installed.
 */
package com.zalroria.android.ui.forum;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class ForumContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForumContentActivity target;

  @UiThread
  public ForumContentActivity_ViewBinding(ForumContentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}

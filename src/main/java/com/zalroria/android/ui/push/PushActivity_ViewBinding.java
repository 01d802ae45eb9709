/*
 * Looks up the push settings screen's progress layout and list view by id and stores them in the
 * activity's fields, after the base binding has run with the same target and source. Each lookup
 * fails with an error naming the field if the view is absent.
 */
package com.zalroria.android.ui.push;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class PushActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushActivity target;

  @UiThread
  public PushActivity_ViewBinding(PushActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field \'mProgressLayout\'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'mRecyclerView\'", RecyclerView.class);
  }
}

/*
 * Looks up the push record screen's progress layout and list view by id and assigns them to the
 * activity's fields, after the base binding runs with the same target and source. It keeps the
 * target reference for the life of this binding.
 */
package com.zalroria.android.ui.push;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class PushRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushRecordActivity target;

  @UiThread
  public PushRecordActivity_ViewBinding(PushRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field \'mProgressLayout\'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'mRecyclerView\'", RecyclerView.class);
  }
}

package com.zalroria.android.ui.ras;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Binds progress_layout and recyclerView into RasTargetMemberActivity; both ids must exist in
 * activity_common.
 */
public class RasTargetMemberActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RasTargetMemberActivity target;

  @UiThread
  public RasTargetMemberActivity_ViewBinding(RasTargetMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}

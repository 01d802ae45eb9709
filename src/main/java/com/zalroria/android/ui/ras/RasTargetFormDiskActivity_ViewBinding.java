package com.zalroria.android.ui.ras;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Binds progress_layout and recyclerView into RasTargetFormDiskActivity; both ids must exist in
 * activity_ras_common.
 */
public class RasTargetFormDiskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RasTargetFormDiskActivity target;

  @UiThread
  public RasTargetFormDiskActivity_ViewBinding(RasTargetFormDiskActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}

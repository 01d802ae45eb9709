/*
 * Binds the settings activity's progress layout and recycler view into its fields by id, after the
 * base binding has run; Butter Knife throws if either id is missing or has another view class.
 */
package com.zalroria.android.ui.ras;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class RasSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RasSettingActivity target;

  @UiThread
  public RasSettingActivity_ViewBinding(RasSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}

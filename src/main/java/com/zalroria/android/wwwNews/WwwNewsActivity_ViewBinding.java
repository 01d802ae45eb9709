/*
 * Binds the progress layout and the recycler view of the news list screen into the activity's
 * fields. It first lets the base binding handle the views shared by all activities, and it
 * requires both views to exist in the layout with the expected types.
 */
package com.zalroria.android.wwwNews;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwNewsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WwwNewsActivity activity;

  @UiThread
  public WwwNewsActivity_ViewBinding(WwwNewsActivity activity, View source) {
    // Binds the base activity's views before the two fields of this screen.
    super(activity, source);

    this.activity = activity;
    activity.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }
}

/*
 * Binds the three views that MarketActivity declares with BindView, looking each one up by id
 * inside the source view. The superclass constructor binds the base activity's views first.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the field name in
 * the message shows which one failed.
 */
package com.zalroria.android.ui.market;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class MarketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketActivity target;

  @UiThread
  public MarketActivity_ViewBinding(MarketActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeyword'", RecyclerView.class);
  }
}

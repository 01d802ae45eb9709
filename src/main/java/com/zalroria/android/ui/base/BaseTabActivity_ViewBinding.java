/*
 * Binds the tab strip and the view pager into the activity after the base binding. Each lookup
 * fails at bind time when the layout lacks the id or the view has a different type.
 */
package com.zalroria.android.ui.base;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;

public class BaseTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseTabActivity target;

  @UiThread
  public BaseTabActivity_ViewBinding(BaseTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMaterialTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mMaterialTabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }
}

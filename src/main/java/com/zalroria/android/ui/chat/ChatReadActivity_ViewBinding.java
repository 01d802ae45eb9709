/*
 * Binds the tab strip and the ViewPager of the read-status layout onto a ChatReadActivity.
 * initViews then connects the two views. It looks up each view by id with its expected type.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatReadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatReadActivity target;

  @UiThread
  public ChatReadActivity_ViewBinding(ChatReadActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMaterialTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mMaterialTabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }
}

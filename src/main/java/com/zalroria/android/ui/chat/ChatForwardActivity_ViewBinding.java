/*
 * Looks up the forward screen's tab strip and view pager by id in the given root view and assigns
 * them to the activity's fields. Either lookup throws, naming the field, if the id is missing or
 * the view has the wrong type.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatForwardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChatForwardActivity target;

  @UiThread
  public ChatForwardActivity_ViewBinding(ChatForwardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }
}

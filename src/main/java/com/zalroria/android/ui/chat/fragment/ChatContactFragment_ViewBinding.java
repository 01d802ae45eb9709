/*
 * Attaches the tab strip and pager views to the contact fragment's fields, throwing if the layout
 * lacks either view or holds it as another type. unbind nulls both fields and can run only once.
 */
package com.zalroria.android.ui.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;

public class ChatContactFragment_ViewBinding implements Unbinder {
   private ChatContactFragment target;

   @UiThread
   public ChatContactFragment_ViewBinding(ChatContactFragment target, View source) {
      this.target = target;

      target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      ChatContactFragment target = this.target;
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mTabs = null;
      target.mViewPager = null;
   }
}

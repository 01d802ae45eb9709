/*
 * Binds OrderContentActivity's tabs, pager, title, progress layout and select button from the
 * inflated view, and routes clicks on the select button to onSelect.
 */
package com.zalroria.android.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class OrderContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderContentActivity target;

  private View selectView;

  @UiThread
  public OrderContentActivity_ViewBinding(OrderContentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMaterialTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mMaterialTabs'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    // The select view is found once and used twice: it is cast into the mSelect field and given
    // the click listener, and the field-and-method description goes into the error if it is
    // missing.
    View view = Utils.findRequiredView(source, R.id.select, "field 'mSelect' and method 'onSelect'");
    target.mSelect = Utils.castView(view, R.id.select, "field 'mSelect'", Button.class);
    selectView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so quick double taps call onSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelect();
      }
    });
  }
}

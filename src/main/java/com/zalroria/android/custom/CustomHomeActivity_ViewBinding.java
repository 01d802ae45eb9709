/*
 * Binds CustomHomeActivity's tab strip and pager to the views with ids tabs and pager in the
 * source view, after the base binding has run through super. findRequiredViewAsType throws an
 * exception naming the field if either view is missing or has another type.
 */
package com.zalroria.android.custom;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class CustomHomeActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CustomHomeActivity target;

    @UiThread
    public CustomHomeActivity_ViewBinding(CustomHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }
}

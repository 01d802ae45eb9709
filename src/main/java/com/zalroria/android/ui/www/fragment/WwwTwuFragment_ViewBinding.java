/*
 * Links WwwTwuFragment's indicator and pager fields to the inflated layout and clears both on
 * unbind, so the fragment keeps no views after they are gone.
 */
package com.zalroria.android.ui.www.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

import me.relex.circleindicator.CircleIndicator;

public class WwwTwuFragment_ViewBinding implements Unbinder {
    private WwwTwuFragment target;

    @UiThread
    public WwwTwuFragment_ViewBinding(WwwTwuFragment target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing or holds a view of another type.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'",
                CircleIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WwwTwuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null first, so a second unbind throws instead of running twice.
        this.target = null;
        target.mIndicator = null;
        target.mViewPager = null;
    }
}

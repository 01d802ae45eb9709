/*
 * Butter Knife binding for AttachImageActivity that assigns the pager and info fields and connects
 * their events. Page selection on the pager is forwarded to onPageChange, which keeps the
 * activity's index and title in step. Clicks on the info view call onInfo through a debouncing
 * listener.
 */
package com.zalroria.android.ui.attach;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.HackyViewPager;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AttachImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AttachImageActivity target;

    private View pagerView;
    private View infoView;

    /**
     * Held in a field so that the registered instance stays reachable from the binding.
     */
    private ViewPager.OnPageChangeListener pagerListener;

    @UiThread
    public AttachImageActivity_ViewBinding(final AttachImageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.pager, "field 'mViewPager' and method 'onPageChange'");
        // castView fails with a descriptive error if the found view is not a HackyViewPager.
        target.mViewPager = Utils.castView(view, R.id.pager, "field 'mViewPager'", HackyViewPager.class);
        pagerView = view;
        pagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only completed selections are forwarded; the scroll progress and state callbacks are
            // left empty.
            @Override
            public void onPageSelected(int position) {
                target.onPageChange(position);
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pagerListener);

        view = Utils.findRequiredView(source, R.id.info, "field 'mInfo' and method 'onInfo'");
        target.mInfo = Utils.castView(view, R.id.info, "field 'mInfo'", ImageView.class);
        infoView = view;

        infoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInfo();
            }
        });
    }
}

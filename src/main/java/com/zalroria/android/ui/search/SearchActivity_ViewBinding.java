/*
 * Binds SearchActivity's tab strip and pager. It then registers a page change listener on the
 * pager that forwards each page selection to the activity's onPageChange.
 */
package com.zalroria.android.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
	private SearchActivity target;

	/**
	 * The pager view is kept together with its listener, so both stay reachable from this binding.
	 */
	private View view;
	private ViewPager.OnPageChangeListener viewOnPageChangeListener;

	@UiThread
	public SearchActivity_ViewBinding(final SearchActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mMaterialTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mMaterialTabs'", PagerSlidingTabStrip.class);
		// The pager is looked up once, and that one view serves both the field and the listener.
		View view = Utils.findRequiredView(source, R.id.pager, "field 'mViewPager' and method 'onPageChange'");
		target.mViewPager = Utils.castView(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
		this.view = view;
		// Only onPageSelected does anything; scroll progress and scroll state changes are ignored.
		viewOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				target.onPageChange();
			}
		};
		((ViewPager) view).addOnPageChangeListener(viewOnPageChangeListener);
	}
}

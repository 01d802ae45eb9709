package com.zalroria.android.custom.ui;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager listener whose callbacks do nothing, so a caller overrides only the ones it needs.
 */
public class OnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Tabbed screen whose pages come from the subclass: the tab titles array sets the page count and
 * the labels, and createFragment builds the page for a position. initViews attaches a
 * FragmentPagerAdapter to the pager and links the tab strip to the pager.
 */
package com.zalroria.android.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;

public abstract class BaseTabActivity extends BaseActivity {
    @BindView(R.id.tabs)
    protected PagerSlidingTabStrip mMaterialTabs;
    @BindView(R.id.pager)
    protected ViewPager mViewPager;

    protected abstract Fragment createFragment(int position);
    protected abstract CharSequence[] getTabTitles();

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its fragments: "android:switcher:", then the
     * pager id, then the item id. getItemId is not overridden, so the item id equals the position;
     * position 2, for example, gives a tag ending in ":2". Returns null for a page that has not
     * been created yet.
     */
    protected Fragment findFragmentByPosition(int position) {
        final PagerAdapter pagerAdapter = (PagerAdapter) mViewPager.getAdapter();
        return getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + mViewPager.getId() + ":" + pagerAdapter.getItemId(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_tab_expend;
    }

    @Override
    protected void initViews() {
        // The offscreen page limit equals the number of tabs, so every page fragment stays created
        // once it has been made.
        mViewPager.setOffscreenPageLimit(getTabTitles().length);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mMaterialTabs.setViewPager(mViewPager);
    }

    class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            // Only the page on screen is moved to resumed; the other pages stop at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return getTabTitles().length;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles()[position];
        }
    }
}

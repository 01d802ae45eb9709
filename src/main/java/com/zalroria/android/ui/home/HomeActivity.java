package com.zalroria.android.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.home.fragment.HomeFragment;
import com.zalroria.android.ui.www.fragment.WwwFragment;
import com.zalroria.android.utils.ResUtil;

/**
 * The general logged-in home: the icon grid with avatar and name (HomeFragment) and the portal
 * grid (WwwFragment in login mode), which sends the user back to the home tab.
 */
public class HomeActivity extends BaseActivity {

    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        mViewPager = findViewById(R.id.pager);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(mViewPager);
        HomeUtil.showUpgradeDialog(this);
    }

    /**
     * Shows the icon grid page.
     */
    public void selectHomeTab() {
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    static class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new HomeFragment() : WwwFragment.newInstance(true);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ResUtil.getStringArray(R.array.tab_home_www)[position];
        }
    }
}

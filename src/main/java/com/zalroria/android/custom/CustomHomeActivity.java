/*
 * Home screen with two tabs in a ViewPager linked to a PagerSlidingTabStrip: TodayFragment first,
 * CustomHomeFragment second. The base activity drives setup through getLayoutId, initTitle and
 * initData. initData shows the upgrade dialog, schedules the workers and then builds the pager.
 * Activity results are passed on to both page fragments, the menu opens SettingActivity, and Back
 * moves the task to the background rather than finishing it.
 */
package com.zalroria.android.custom;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.home.HomeUtil;
import com.zalroria.android.ui.setting.SettingActivity;
import com.zalroria.android.ui.today.fragment.TodayFragment;
import com.zalroria.android.utils.ResUtil;

public class CustomHomeActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        ResUtil.setTranslucentStatusBar(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Top padding equal to the status bar height keeps the toolbar content below the
        // translucent status bar set just above.
        getToolbar().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
        if (Setting.hasBeaconFeature()) {
            getToolbar().setContentInsetsRelative(ResUtil.dpToPx(0), 0);
        } else {
            getToolbar().setContentInsetsRelative(ResUtil.dpToPx(16), 0);
        }
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_setting;
    }

    @Override
    protected void initData() {
        HomeUtil.showUpgradeDialog(this);

        Custom.scheduleWorkers();

        setupPager();
        setTitle("");
    }

    @Override
    protected void onMenuItemSelected(int menuId) {
        SettingActivity.start(this);
    }

    /**
     * Fixed two-page adapter. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
     * resumed and the other stays started.
     */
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
            // Position 0 gives TodayFragment and any other position gives CustomHomeFragment,
            // which means only position 1, given getCount.
            return (position == 0)
                    ? TodayFragment.newInstance()
                    : CustomHomeFragment.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by index in tab_home, so that array needs at least two entries
            // or this throws ArrayIndexOutOfBoundsException.
            return ResUtil.getStringArray(R.array.tab_home)[position];
        }
    }

    private void setupPager() {
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        mViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        mTabs.setViewPager(mViewPager);
    }

    // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<item id>"
    private void forwardActivityResult(int index, int requestCode, int resultCode, Intent data) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":"
                + ((PagerAdapter) mViewPager.getAdapter()).getItemId(index));
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        forwardActivityResult(0, requestCode, resultCode, data);
        forwardActivityResult(1, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Passing true moves the task back even when this is not its root activity, so the home
        // screen stays alive instead of being destroyed.
        moveTaskToBack(true);
    }
}

/*
 * Runs a search screen on a tabbed ViewPager whose search action view is expanded at once.
 * Submitting a query stores it in the intent as "searchKwd" and selects page 1 when the AI setting
 * is on, or page 0 otherwise. It then refreshes the fragment on the current page. The tab strip
 * stays hidden until a query is submitted, and stays hidden when a "funcId" was supplied.
 * Selecting the page whose tab key is "AI" opens the AI chat, and selecting any other page
 * refreshes it. Collapsing the search action closes the activity.
 */
package com.zalroria.android.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.ui.ai.AiChatActivity;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.search.adapter.SearchPagerAdapter;
import com.zalroria.android.ui.search.fragment.SearchAiFragment;
import com.zalroria.android.ui.search.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mMaterialTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    private SearchPagerAdapter pagerAdapter;

    private String getFuncId() {
        return getIntent().getStringExtra("funcId");
    }

    private String getSearchKeyword() {
        return getIntent().getStringExtra("searchKwd");
    }

    private void refreshCurrentFragment() {
        if (Setting.isAiEnabled()) {
            getAiFragment().onRefresh();
        } else {
            getSearchFragment().onRefresh();
        }
    }

    private boolean hasFuncId() {
        // This is true only when startWithFuncId was given a non-null id; start passes null.
        return getFuncId() != null;
    }

    private void scrollToResultsOnStart() {
        mViewPager.setCurrentItem(1, false);
    }

    private void scrollToResultPage() {
        mViewPager.setCurrentItem(1, false);
    }

    public static void start(Activity activity) {
        startWithFuncId(activity, null);
    }

    public static void startWithFuncId(Activity activity, String funcId) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("funcId", funcId);
        activity.startActivity(intent);
    }

    private void startAiChat() {
        final String searchKeyword = getSearchKeyword();
        // A null, empty or blank keyword such as "  " opens nothing and leaves the pager where it
        // is.
        if (searchKeyword != null && !searchKeyword.trim().isEmpty()) {
            AiChatActivity.startWithKeyword(this, searchKeyword);
            // The jump to page 1 is posted, so it runs from the pager's message queue after the
            // chat screen has been requested.
            mViewPager.post(this::scrollToResultPage);
        }
    }

    private void setupPager() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), getFuncId());
        mViewPager.setAdapter(pagerAdapter);
        mMaterialTabs.setViewPager(mViewPager);
        mMaterialTabs.setVisibility(View.GONE);
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.expandActionView();
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQuerySubmit(String query) {
                mMaterialTabs.setVisibility(hasFuncId() ? View.GONE : View.VISIBLE);
                // The query is stored in the intent so that getSearchKeyword, used when the AI tab
                // is selected, sees the latest query.
                getIntent().putExtra("searchKwd", query);
                if (Setting.isAiEnabled()) {
                    mViewPager.setCurrentItem(1, false);
                } else {
                    mViewPager.setCurrentItem(0, false);
                }

                // setCurrentItem triggers onPageChange only when the page actually changes. This
                // call refreshes the current fragment even when the page stays the same.
                refreshCurrentFragment();
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Returning true lets the collapse proceed while finish closes the screen.
                finish();
                return true;
            }
        });
    }

    protected SearchAiFragment getAiFragment() {
        // Builds the tag "android:switcher:<pager id>:<item id>", the form FragmentPagerAdapter
        // gives its fragments, to fetch the fragment on the current page.
        return (SearchAiFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":"
                + pagerAdapter.getItemId(mViewPager.getCurrentItem()));
    }

    protected SearchFragment getSearchFragment() {
        return (SearchFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + mViewPager.getId() + ":"
                + pagerAdapter.getItemId(mViewPager.getCurrentItem()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_tab;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void initViews() {
        setupPager();
        if (Setting.isAiEnabled()) {
            // Posting defers the jump to page 1 until after initViews returns.
            mViewPager.post(this::scrollToResultsOnStart);
        }
    }

    @OnPageChange(R.id.pager)
    public void onPageChange() {
        // Putting the constant first means a null tab key simply counts as not "AI".
        if ("AI".equals(pagerAdapter.getTabKey(mViewPager.getCurrentItem()))) {
            startAiChat();
        } else {
            refreshCurrentFragment();
        }
    }
}

/*
 * Screen with one tab per announcement type, listing announcements from the server. initData
 * builds the pager and loads the first list. Switching tabs, picking an expiry state from the menu
 * and submitting a search each show the current fragment's loading view and post to
 * announceList.do. The shared list callback then refreshes the adapter's types and hands the
 * result to the fragment on the current page. A confirmed read-all posts announceAllSave.do,
 * resets the home badge count and marks the current fragment's items read. The page adapter holds
 * the selected position and history value that every request reads.
 */
package com.zalroria.android.ui.announce;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.OnPageChangeListener;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.announce.adapter.AnnouncePageAdapter;
import com.zalroria.android.ui.announce.fragment.AnnounceFragment;
import com.zalroria.android.ui.announce.model.Announce;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.home.HomeBadger;
import com.zalroria.android.ui.search.SearchActivity;
import com.zalroria.android.utils.Utils;

public class AnnounceActivity extends BaseActivity {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mMaterialTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Holds the tab position, the history value and the type list; requests read typeDn and
     * history from it, and each list response replaces its types. It is created in setupPager, so
     * it is null before initData runs.
     */
    private AnnouncePageAdapter pageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_tab;
    }

    @Override
    protected void initData() {
        // The pager must exist first, because loadAnnounces reads the current type dn and history from
        // its adapter.
        setupPager();
        loadAnnounces();
    }

    @Override
    protected void initListeners() {
        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The position is stored before loading, because loadAnnounces reads getCurrentTypeDn
                // from this same adapter.
                AnnounceActivity.this.pageAdapter.setPosition(position);
                AnnounceActivity.this.findCurrentFragment().showLoading();
                AnnounceActivity.this.loadAnnounces();
            }
        });
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_announce;
    }

    @Override
    protected void onMenuItemSelected(int id) {
        // The menu picks the history value sent to the server: all gives "2", expired "0",
        // unexpired "1"; read-all asks for confirmation instead and leaves the value unchanged.
        String history;
        switch (id) {
            case R.id.action_all:
                history = "2";
                applyState(history);
                break;
            case R.id.action_done_all:
                showReadAllDialog();
                break;
            case R.id.action_expired:
                history = "0";
                applyState(history);
                break;
            case R.id.action_unexpired:
                history = "1";
                applyState(history);
                break;
        }
    }

    private void setupPager() {
        pageAdapter = new AnnouncePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        // The strip is bound after the adapter is set, because it reads its pages from the pager's
        // adapter.
        mMaterialTabs.setViewPager(mViewPager);
    }

    @Override
    protected void openSearch() {
        SearchActivity.startWithFuncId(this, "ANNOUNCE");
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {

            @Override
            public void onQueryCleared() {
                // Clearing the query shows the tabs again and reloads the current tab's list
                // without a filter.
                mMaterialTabs.setVisibility(View.VISIBLE);
                findCurrentFragment().showLoading();
                loadAnnounces();
            }

            @Override
            public void onQuerySubmit(String query) {
                // The tabs are hidden while searching because loadFilteredList sends no typeDn, so
                // the results do not belong to any one tab.
                mMaterialTabs.setVisibility(View.GONE);
                findCurrentFragment().showLoading();
                loadFilteredList(query);
            }
        });
    }

    private void showReadAllDialog() {
        // Only a positive answer sends the request; the negative button has no handler.
        new MaterialDialog.Builder(this).content(R.string.ask_announce_read_all).positiveText(R.string.dialog_positive).negativeText(R.string.dialog_negative).onPositive((dialog, which) -> onReadAllConfirmed(dialog, which)).show();
    }

    private void onReadAllConfirmed(MaterialDialog dialog, DialogAction which) {
        markAllRead();
    }

    private void markAllRead() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.configureWithCancel(this);
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request("announceAllSave.do", instruction);
    }

    private void applyState(String history) {
        findCurrentFragment().showLoading();
        // The history is set before loading because the request reads it back from the adapter.
        pageAdapter.setHistory(history);
        loadAnnounces();
    }

    public void loadAnnounces() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("view", "1");
        instruction.addParam("typeDn", pageAdapter.getCurrentTypeDn());
        instruction.addParam("history", pageAdapter.getHistory());
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("announceList.do", instruction);
    }

    /**
     * Uses the same endpoint as loadAnnounces, with a filter in place of view and typeDn, and
     * keeps the current history value.
     */
    private void loadFilteredList(String filter) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("filter", filter);
        instruction.addParam("history", pageAdapter.getHistory());
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("announceList.do", instruction);
    }

    private AsyncTaskRunnerCallback createListCallback() {
        // Shared by the tab and search loads, so either result lands in the fragment on the
        // current page.
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String errorMessage) {
                findCurrentFragment().showError(errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                Announce announce = Announce.fromJson(result);
                // Each response's type list goes to the adapter, so the types behind the tabs
                // follow the server's latest list.
                pageAdapter.setTypes(announce.getAnnTypeList());
                findCurrentFragment().showAnnounce(announce);
            }
        };
    }

    // FragmentPagerAdapter tags its pages as "android:switcher:<pagerId>:<itemId>"
    private AnnounceFragment findCurrentFragment() {
        // The tag joins the pager's view id with the adapter's item id for the current page; for
        // example, pager id 12 and item id 0 give "android:switcher:12:0".
        return (AnnounceFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + mViewPager.getId() + ":"
                        + pageAdapter.getItemId(mViewPager.getCurrentItem()));
    }

    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String errorMessage) {
                Utils.showDialog(errorMessage);
            }

            @Override
            public void onResponse(Response result) {
                // Overrides onResponse to use the whole Response: its message is shown as a toast,
                // the home announcement badge is set to 0 and the current page's items are marked
                // read.
                Utils.showToast(result.getErrorMessage());
                HomeBadger.setAnnounceCount(0);
                findCurrentFragment().markAllRead();
            }
        };
    }
}

/*
 * Shows a searchable list of Android apps in a market screen, with a horizontal strip of popular
 * keywords above it. initViews sets up both lists and starts two independent cloud requests, one
 * for keywords and one for the full app list. Typing a query, clearing the search view or tapping
 * a keyword re-requests the same app-list endpoint, and the shared app-list callback replaces the
 * list contents. Clicks on a row open its detail screen, and clicks on its action button launch
 * the app.
 */
package com.zalroria.android.ui.market;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.market.adapter.MarketAdapter;
import com.zalroria.android.ui.market.adapter.MarketKeywordAdapter;
import com.zalroria.android.ui.market.model.Market;
import com.zalroria.android.ui.market.model.MarketKeyword;
import com.zalroria.android.utils.Notify;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class MarketActivity extends BaseActivity implements MarketAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.keyword)
    RecyclerView mKeyword;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private MarketAdapter marketAdapter;
    private MarketKeywordAdapter keywordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    /**
     * Both adapters are dereferenced here, so this must run after initViews has created them.
     */
    @Override
    protected void initListeners() {
        marketAdapter.setListener(this);
        keywordAdapter.setListener(keyword -> searchByKeyword(keyword));
    }

    /**
     * The adapters are created before the loads start, so the callbacks that use them never meet a
     * null adapter.
     */
    @Override
    protected void initViews() {
        initKeywordList();
        initAppList();
        loadPopularKeywords();
        loadAllApps();
    }

    /**
     * A fresh callback is built for each request; loadAllApps and searchApps share it, so a search
     * result replaces the full list rather than adding to it.
     */
    private AsyncTaskRunnerCallback createAppListCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                marketAdapter.replaceItems(Market.parseList(result));
                // showResult is given the new item count, so an empty result can be shown
                // differently from a filled one.
                mProgressLayout.showResult(marketAdapter.getItemCount());
                // The keyword strip's visibility is set only here, from the keyword count at the
                // moment the app list arrives; the keyword request runs separately and may finish
                // before or after it.
                mKeyword.setVisibility(keywordAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        };
    }

    private void loadPopularKeywords() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createKeywordCallback());
        Cloud.getInstance().request("marketPopularKewordList.do", instruction);
    }

    /**
     * Only onSuccess is overridden, so a failed keyword request goes through the base callback's
     * error handling and leaves the strip empty.
     */
    private AsyncTaskRunnerCallback createKeywordCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                // Keywords are added, not replaced, each time this callback succeeds.
                keywordAdapter.addKeywords(MarketKeyword.parseList(result));
            }
        };
    }

    private void loadAllApps() {
        mProgressLayout.showLoading();
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("appType", "android");
        instruction.setCallback(createAppListCallback());
        Cloud.getInstance().request("marketAppList.do", instruction);
    }

    /**
     * This differs from loadAllApps only by the extra keyword parameter sent to the same endpoint.
     */
    private void searchApps(String query) {
        mProgressLayout.showLoading();
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("appType", "android");
        instruction.addParam("keyword", query);
        instruction.setCallback(createAppListCallback());
        Cloud.getInstance().request("marketAppList.do", instruction);
    }

    private void searchByKeyword(MarketKeyword keyword) {
        searchApps(keyword.getKeyword());
    }

    private void initKeywordList() {
        keywordAdapter = new MarketKeywordAdapter();
        mKeyword.setHasFixedSize(true);
        mKeyword.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mKeyword.setAdapter(keywordAdapter);
    }

    private void initAppList() {
        marketAdapter = new MarketAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(marketAdapter);
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // Submitting text runs a keyword search; clearing it restores the unfiltered list through
        // loadAllApps.
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {

            @Override
            public void onQuerySubmit(String query) {
                searchApps(query);
            }

            @Override
            public void onQueryCleared() {
                loadAllApps();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any pending notification with the key used for the market is removed whenever the screen
        // comes to the front.
        Notify.getInstance().cancelNotification("market");
        // Every row is rebound on return to the screen, so row content derived from each Market is
        // computed again.
        marketAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActionClick(Market market) {
        market.launch(getActivity());
    }

    @Override
    public void onItemClick(Market market) {
        market.openDetail(getActivity());
    }

}

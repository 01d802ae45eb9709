/*
 * Shows the feed entries for one icon. initViews puts the progress layout into its loading state,
 * creates the adapter and sends the "appIconRssShow.do" request with the intent's "iconDn" value.
 * The callback parses the JSON reply into items, replaces the adapter's list and shows the result.
 * On failure it shows the error state and a toast instead. A swipe repeats the request and a tap
 * opens the item's link. initListeners uses the adapter, so initRecyclerView must have run first.
 */
package com.zalroria.android.ui.rss;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.rss.adapter.RssAdapter;
import com.zalroria.android.ui.rss.model.RssItem;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class RssActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private RssAdapter adapter;

    /**
     * Both branches stop the swipe spinner, so a pull-to-refresh ends whether the request fails or
     * succeeds.
     */
    private AsyncTaskRunnerCallback createRefreshCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setItems(RssItem.parseList(response));
                // This runs after setItems, so the count it passes reflects the new list.
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private String getIconDn() {
        // getStringExtra returns null when the intent has no "iconDn" extra, and that null is
        // passed to addParam.
        return getIntent().getStringExtra("iconDn");
    }

    private void loadRss() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("iconDn", getIconDn());
        instruction.setCallback(createRefreshCallback());
        Cloud.getInstance().request("appIconRssShow.do", instruction);
    }

    private static void openLink(RssItem rssItem) {
        IntentUtil.openUrl(rssItem.getLinkUrl());
    }

    private void initRecyclerView() {
        adapter = new RssAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refresh;
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this::loadRss);
        adapter.setOnItemClickListener(RssActivity::openLink);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        initRecyclerView();
        loadRss();
    }
}

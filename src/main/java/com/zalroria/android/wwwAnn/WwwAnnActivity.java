/*
 * Shows a paged, filterable list of announcements. It fetches the announcement types to build menu
 * items, loads pages into a recycler view as the user scrolls, and narrows the list by type from
 * the menu or by keyword from the search box. Every filter change goes through setFilter, which
 * clears the list and bumps a request token, followed by a fresh request for page 1. List
 * callbacks keep the token they were created with and drop responses from before the latest
 * change. Tapping an item opens WwwAnnContentActivity with the item passed as JSON.
 */
package com.zalroria.android.wwwAnn;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.custom.recyclerview.decorator.DividerItemDecoration;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.wwwAnn.adapter.WwwAnnAdapter;
import com.zalroria.android.wwwAnn.model.WwwAnn;
import com.zalroria.android.wwwAnn.model.WwwAnnId;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.gson.Gson;

public class WwwAnnActivity extends BaseActivity implements ScrollListener.OnLoadMoreListener {

    private WwwAnnAdapter adapter;
    private ScrollListener scrollListener;

    private String[] types;
    private MenuItem searchMenuItem;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Current filter, sent with every page request; null or empty is sent as an empty string.
     */
    private String type;
    private String keyword;
    /**
     * Counts filter changes; list callbacks compare against it to spot stale responses.
     */
    private int requestToken;

    /**
     * Callers must follow with requestPage(1), since this only clears state and the list stays on
     * the loading view until a response arrives.
     */
    private void setFilter(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
        requestToken++;

        scrollListener.reset();
        mProgressLayout.showLoading();
        adapter.clear();
    }

    private void requestPage(int page) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("page", String.valueOf(page));
        instruction.addParam("type", TextUtils.isEmpty(type) ? "" : type);
        instruction.addParam("keyword", !TextUtils.isEmpty(keyword) ? keyword : "");
        instruction.setCallback(createListCallback());

        Cloud.getInstance().request("vAnnounceList.do", instruction);
    }

    private void loadTypes() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String responseData) {
                // Strips brackets and quotes and splits on commas, so ["A","B"] becomes {"A",
                // "B"}.
                types = responseData.replace("[", "").replace("]", "").replace("\"", "").split(",");

                // Asks Android to rebuild the options menu so the fetched types can appear as
                // items.
                invalidateOptionsMenu();
            }
        });

        Cloud.getInstance().request("vAnnounceTypeList.do", instruction);
    }

    private AsyncTaskRunnerCallback createListCallback() {
        // Captured at creation: if the filter changes while page 2 under token 3 is loading, the
        // token becomes 4 and the late page is ignored instead of being appended to the new list.
        final int token = requestToken;
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String responseData) {
                if (token != requestToken) {
                    return;
                }
                scrollListener.setData(WwwAnn.parseList(responseData));
                mProgressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onError(String message) {
                if (token != requestToken) {
                    return;
                }
                Utils.showToast(message);
                scrollListener.loadFailed();
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private void setupRecyclerView() {
        adapter = new WwwAnnAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initViews() {
        // Starts empty so the menu can be built before the type request returns.
        types = new String[0];

        mProgressLayout.showLoading();
        // This creates the adapter, which initListeners needs to build the scroll listener.
        setupRecyclerView();
        loadTypes();
        requestPage(1);
    }

    @Override
    protected void initListeners() {
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        adapter.setOnItemClickListener(new WwwAnnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WwwAnnId item) {
                Intent intent = new Intent(WwwAnnActivity.this, WwwAnnContentActivity.class);
                intent.putExtra("title", item.getClassX());
                // The whole item goes across as JSON under "data", which WwwAnnContentActivity
                // parses back; the title extra comes from getClassX.
                intent.putExtra("data", new Gson().toJson(item));
                startActivity(intent);
            }
        });
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // one menu item per announcement type, the item id is the type index
        for (int i = 0; i < types.length; i++) {
            menu.add(Menu.NONE, i, Menu.NONE, types[i]);
        }

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                // Clearing the search keeps the chosen type and drops only the keyword.
                setFilter(type, null);
                requestPage(1);
            }

            @Override
            public void onQuerySubmit(String query) {
                setFilter(type, query);
                requestPage(1);
            }
        });
    }

    @Override
    protected void onMenuItemSelected(int position) {
        // Choosing a type collapses the search box and drops the keyword, so a menu choice never
        // keeps an earlier search.
        if (position <= types.length) {
            searchMenuItem.collapseActionView();
            setFilter(types[position], null);
            requestPage(1);
        }
    }

    @Override
    public void onLoadMore(int page) {
        requestPage(page);
    }
}

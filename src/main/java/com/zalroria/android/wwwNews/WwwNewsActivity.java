/*
 * Lists news items page by page and filters them by a free-text keyword and by a type chosen from
 * a menu. initViews builds the adapter, then requests the type names and page 1. initListeners
 * uses that adapter, so it must run after initViews. Every change of query bumps requestToken,
 * clears the list and reloads from page 1. Each list callback remembers the token it was created
 * with and ignores its result if the token has moved on, so a late page from an earlier query
 * never lands in the new list. The scroll listener asks for further pages through onLoadMore.
 */
package com.zalroria.android.wwwNews;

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
import com.zalroria.android.wwwNews.adapter.WwwNewsAdapter;
import com.zalroria.android.wwwNews.model.WwwNews;
import com.zalroria.android.wwwNews.model.WwwNewsId;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.gson.Gson;

public class WwwNewsActivity extends BaseActivity implements ScrollListener.OnLoadMoreListener {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WwwNewsAdapter newsAdapter;
    private ScrollListener scrollListener;
    /**
     * The current keyword and type; null or empty means no filter and is sent as an empty string.
     */
    private String keyword;
    private String type;
    /**
     * Incremented on every new query and compared by list callbacks to drop stale responses.
     */
    private int requestToken;
    private MenuItem searchMenuItem;
    /**
     * Holds the type names shown as menu items, where each item's id is its index in this array.
     */
    private String[] typeNames;

    private void applyIntentId() {
        if (getIntentId() != null) {
            // Opens the item whose id arrived in the intent. Removing the extra afterwards makes
            // this happen only on the first successful load.
            newsAdapter.onItemClickById(getIntentId());
            getIntent().removeExtra("id");
        }
    }

    private void setQueryAndReset(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
        // The token is bumped before the list is cleared, so any request still in flight is
        // ignored when it returns.
        requestToken++;
        scrollListener.reset();
        mProgressLayout.showLoading();
        newsAdapter.clear();
    }

    private AsyncTaskRunnerCallback createListCallback() {
        // Captures the token at creation, so this callback belongs only to the query that was
        // current when loadPage ran.
        final int token = requestToken;
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String message) {
                if (token != requestToken) {
                    return;
                }
                Utils.showToast(message);
                scrollListener.loadFailed();
                // showResult receives the adapter's item count, which is what it needs to pick
                // between the list and an empty state.
                mProgressLayout.showResult(newsAdapter.getItemCount());
            }

            @Override
            public void onSuccess(String json) {
                if (token != requestToken) {
                    return;
                }
                // The parsed page goes to the scroll listener, which passes it on to the adapter.
                scrollListener.setData(WwwNews.parseList(json));
                mProgressLayout.showResult(newsAdapter.getItemCount());
                applyIntentId();
            }
        };
    }

    private String getIntentId() {
        return getIntent().getStringExtra("id");
    }

    private void loadPage(int page) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("page", String.valueOf(page));
        instruction.addParam("type", TextUtils.isEmpty(type) ? "" : type);
        instruction.addParam("keyword", (!TextUtils.isEmpty(keyword) ? keyword : ""));
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("vNewsList.do", instruction);
    }

    private void loadTypes() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String json) {
                // Strips brackets and quotes from a JSON string array and splits it on commas, so
                // ["A","B"] becomes {"A","B"}. An empty array "[]" becomes a single empty name.
                typeNames = json.replace("[", "")
                        .replace("]", "")
                        .replace("\"", "")
                        .split(",");

                // Rebuilds the options menu so setupSearchView runs again with the new names.
                invalidateOptionsMenu();
            }
        });
        Cloud.getInstance().request("vNewsTypeList.do", instruction);
    }

    private void setupRecyclerView() {
        newsAdapter = new WwwNewsAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mRecyclerView.setAdapter(newsAdapter);
    }

    @Override
    protected void onMenuItemSelected(int index) {
        if (index <= typeNames.length) {
            searchMenuItem.collapseActionView();
            // A type choice collapses the search box and drops any keyword, keeping only the
            // chosen type.
            setQueryAndReset(typeNames[index], null);
            loadPage(1);
        }
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        for (int i = 0; i < typeNames.length; i++) {
            // Each type becomes a menu item whose id is its index, which onMenuItemSelected later
            // receives.
            menu.add(Menu.NONE, i, Menu.NONE, typeNames[i]);
        }

        searchMenuItem = menu.findItem(R.id.action_search);
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQuerySubmit(String query) {
                // A new keyword keeps the current type filter.
                setQueryAndReset(type, query);
                loadPage(1);
            }

            @Override
            public void onQueryCleared() {
                // Clearing the search drops only the keyword and keeps the type.
                setQueryAndReset(type, null);
                loadPage(1);
            }
        });
    }

    @Override
    public void onLoadMore(int page) {
        loadPage(page);
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        scrollListener = new ScrollListener(this, newsAdapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        newsAdapter.setOnItemClickListener(new WwwNewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WwwNewsId data) {
                Intent intent = new Intent(WwwNewsActivity.this, WwwNewsContentActivity.class);
                intent.putExtra("title", data.getClassX());
                // The whole item is passed as JSON under "data", which WwwNewsContentActivity
                // parses back into a WwwNewsId.
                intent.putExtra("data", new Gson().toJson(data));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        // Starts with an empty array so the menu can be built before the type names arrive.
        typeNames = new String[0];
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadTypes();
        loadPage(1);
    }

}

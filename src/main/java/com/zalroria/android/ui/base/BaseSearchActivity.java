/*
 * Base screen that runs a keyword search and shows the results in a vertical list. initViews gives
 * the RecyclerView the subclass adapter and, if the launching intent carries a non-empty "keyword"
 * extra, starts that search at once. Later searches come from submitting the toolbar search view.
 * Each search puts the progress layout into loading and calls onSearch. The callback from
 * createTaskCallback then either shows an error or hands the response to showResults, which
 * decides what the list and the progress layout show. Collapsing the search field closes the
 * screen.
 */
package com.zalroria.android.ui.base;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public abstract class BaseSearchActivity extends BaseActivity {
    @BindView(R.id.progress_layout)
    protected ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    private void searchInitialKeyword() {
        if (!hasKeyword()) return;

        mProgressLayout.showLoading();
        onSearch(getKeyword());
    }

    private String getKeyword() {
        return getIntent().getStringExtra("keyword");
    }

    private boolean hasKeyword() {
        return !TextUtils.isEmpty(getKeyword());
    }

    /**
     * The query is filled in without submitting it (false), because initViews has already started
     * that search; clearing focus keeps the field from taking input focus at once.
     */
    private void setupSearchView(SearchView searchView) {
        if (hasKeyword()) {
            searchView.setQuery(getKeyword(), false);
            searchView.clearFocus();
        }

        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQuerySubmit(String query) {
                mProgressLayout.showLoading();
                onSearch(query);
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("");
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // This expansion happens before the expand listener below is attached, so it never reaches
        // onMenuItemActionExpand. That method returns false and so blocks any later expansion.
        searchItem.expandActionView();
        setupSearchView(searchView);

        // This listener replaces the one set in setupSearchView(searchView); both start a search
        // the same way.
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQuerySubmit(String query) {
                mProgressLayout.showLoading();
                onSearch(query);
            }
        });

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search field is treated as leaving the search screen.
                finish();
                return true;
            }
        });
    }

    protected abstract void onSearch(String keyword);

    protected abstract RecyclerView.Adapter getAdapter();

    /**
     * onSuccess leaves the progress layout unchanged, so it stays in loading until showResults
     * changes it.
     */
    protected AsyncTaskRunnerCallback createTaskCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String response) {
                showResults(response);
            }
        };
    }

    protected abstract void showResults(String response);

    protected void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(getAdapter());
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        searchInitialKeyword();
    }
}

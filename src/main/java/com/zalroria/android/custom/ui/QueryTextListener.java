package com.zalroria.android.custom.ui;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

/**
 * SearchView listener with three hooks: a submitted query, a changed query and a query that was
 * cleared (emptied, or the search closed). Submitting also drops the focus, which hides the
 * keyboard.
 */
public abstract class QueryTextListener implements SearchView.OnQueryTextListener {
    private final SearchView searchView;

    public QueryTextListener(SearchView searchView) {
        this.searchView = searchView;
    }

    public void onQuerySubmit(String query) {
    }

    public void onQueryChanged(String query) {
    }

    public void onQueryCleared() {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        onQuerySubmit(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty text means cleared only while the search is open: a rebuilt menu's new, closed
        // SearchView reports its empty text too.
        if (TextUtils.isEmpty(newText)) {
            if (!searchView.isIconified()) onQueryCleared();
        } else onQueryChanged(newText);
        return true;
    }
}

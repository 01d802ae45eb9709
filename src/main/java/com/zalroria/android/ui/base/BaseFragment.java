/*
 * Fragment base whose view is inflated from getLayoutId, bound by ButterKnife in onViewCreated,
 * then set up through initViews, initData, initListeners and afterInit in that order. When
 * getMenuId returns an id, onCreateOptionsMenu inflates it and either configures the search item's
 * SearchView or hands the menu to prepareMenu. It keeps the search item in searchMenuItem so
 * collapseSearch can close it. Item clicks go to openSearch or onMenuItemSelected, and permission
 * results are passed on to PermissionsManager.
 */
package com.zalroria.android.ui.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;

/**
 * Fragment whose layout comes from getLayoutId, with views bound by ButterKnife and shared menu
 * and search hooks.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set on each menu inflation; it stays null before the menu exists or when the menu has no
     * search item, and collapseSearch then does nothing.
     */
    protected MenuItem searchMenuItem;

    @Override //  為fragment填充menu
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getMenuId() == null) return;

        inflater.inflate(getMenuId(), menu); // 填充menu

        searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) setupSearchMenu(menu);
        else prepareMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the layout root itself is returned and the fragment manager
        // attaches it; with true, inflate would attach it here and return the container instead.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** Layout */
    @LayoutRes protected abstract int getLayoutId();

    /** Provide menu res id; return null to skip creating menu */
    protected Integer getMenuId() {
        return null;
    }

    /**
     * View 設定(binding 綁定後)
     */
    protected void initViews() {}

    /** Data loading, after initViews. */
    protected void initData() {}

    /** Listener setup, after initData. */
    protected void initListeners() {}

    /**
     * 初始化流程執行於 initViews() 內，此方法會等到初始化完成執行
     */
    protected void afterInit() {}
    protected void openSearch() {}
    protected void onMenuItemSelected(int id) {}
    /** Override to add menu items and hook menu listeners. */
    protected void prepareMenu(Menu menu) {
    }
    protected void collapseSearch() {
        if (searchMenuItem != null) searchMenuItem.collapseActionView();
    }
    protected void setupSearchView(Menu menu, SearchView searchView) {
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Unlike BaseActivity, home is not handled here, so android.R.id.home reaches
        // onMenuItemSelected like any other id except the two search items.
        if (id == R.id.action_search_engine) {
            openSearch();
        } else if (id != R.id.action_search) { // search handled by SearchView action
            onMenuItemSelected(id);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before initViews, since the hooks read the bound fields.
        ButterKnife.bind(this, view);
        initViews();
        initData();
        initListeners();
        afterInit();
    }

    private void setupSearchMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem menuSearch = menu.findItem(R.id.action_search_engine);

        SearchView searchView = (SearchView) item.getActionView();
        // The length filter caps typed queries at 20 characters, and Integer.MAX_VALUE as max
        // width lets the expanded SearchView take the full toolbar width.
        EditText searchEditText = searchView.findViewById(androidx.biometric.R.id.search_src_text);
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Runs after the defaults, so an override can replace the filter or width.
        setupSearchView(menu, searchView);

        // With the beacon feature, show the search engine item instead of the search item
        if (Setting.hasBeaconFeature() && menuSearch != null) item.setVisible(false);
        // Both beacon checks need the engine item in the menu; without it the plain search item
        // stays visible.
        if (Setting.hasBeaconFeature() && menuSearch != null) menuSearch.setVisible(true);
    }
}

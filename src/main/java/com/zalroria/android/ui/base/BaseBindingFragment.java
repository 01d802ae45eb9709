package com.zalroria.android.ui.base;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;

/**
 * Base fragment using ViewBinding with menu and search hooks.
 */
public abstract class BaseBindingFragment extends Fragment {
    /**
     * Assigned each time a menu is inflated, and null if that menu has no search item. It is never
     * touched when getMenuResId returns null.
     */
    @Nullable
    protected MenuItem searchMenuItem;

    /** Provide the ViewBinding for this fragment. */
    protected abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    /** Optional menu resource id. Null skips inflating a menu. */
    protected Integer getMenuResId() {
        return null;
    }

    /** Called once after view is created. Override to init views. */
    protected void initViews() {}

    /** Listener setup, after initViews. */
    protected void initListeners() {}

    /** Called once after view is created. Override for post-init logic. */
    protected void afterInit() {}

    /** Called when a non-search option item is selected. */
    protected void onExtraMenuItem(int id) {}

    /** Called when search engine menu item is selected. */
    protected void onSearchEngineSelected() {}

    /** Override to add or adjust menu items. */
    protected void populateOptionsMenu(Menu menu) {}

    /** Override to adjust SearchView defaults. */
    protected void configureSearchView(Menu menu, SearchView searchView) {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is not kept here. Subclasses that need its views keep their own reference.
        return createBinding(inflater, container).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run once the view exists, initViews first.
        initViews();
        initListeners();
        afterInit();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With a null id nothing is added to the host's menu.
        if (getMenuResId() == null) return;

        inflater.inflate(getMenuResId(), menu);

        searchMenuItem = menu.findItem(R.id.action_search);
        // A search item means the search setup runs and populateOptionsMenu is skipped.
        if (searchMenuItem != null) {
            setupSearchMenu(menu);
        } else {
            populateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Home is not handled here; up navigation stays with the host activity.
        if (id == R.id.action_search_engine) {
            onSearchEngineSelected();
        } else if (id != R.id.action_search) { // search handled by SearchView
            onExtraMenuItem(id);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionsManager deliver results for requests this fragment made.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void setupSearchMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem menuSearch = menu.findItem(R.id.action_search_engine);

        // The search item's action view must be a SearchView, or this cast throws.
        SearchView searchView = (SearchView) item.getActionView();
        EditText searchEditText = searchView.findViewById(androidx.biometric.R.id.search_src_text);
        // Limits queries to 20 characters and replaces any filters already set.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        searchView.setMaxWidth(Integer.MAX_VALUE);

        configureSearchView(menu, searchView);

        // With the beacon feature, show the search engine item instead of the search item
        if (Setting.hasBeaconFeature() && menuSearch != null) item.setVisible(false);
        // Both visibility changes need the feature flag and a search engine item in the menu.
        if (Setting.hasBeaconFeature() && menuSearch != null) menuSearch.setVisible(true);
    }
}

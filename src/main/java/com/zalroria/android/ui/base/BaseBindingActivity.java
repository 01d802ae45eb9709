package com.zalroria.android.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.font.FontUtil;

/**
 * Base activity using ViewBinding with optional toolbar handling.
 * Provides common menu/search setup hooks and font scaling.
 */
public abstract class BaseBindingActivity extends AppCompatActivity {
    /** Optional toolbar instance resolved by id R.id.toolbar. */
    protected Toolbar toolbar;

    /** Create the ViewBinding for this activity. */
    protected abstract ViewBinding createBinding();

    /** Optional menu resource id. Null skips inflating a menu. */
    protected Integer getMenuId() {
        return null;
    }

    /** Called once after view is created. Override to init data. */
    protected void initContent() {
    }

    /** Called once after view is created. Override to set listeners. */
    protected void setupListeners() {
    }

    /** Called when a non-search option item is selected. */
    protected void onMenuItemSelected(int id) {
    }

    /** Called when search engine menu item is selected. */
    protected void onSearchEngineSelected() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reached only when the activity handles the change itself. Recreated activities get the
        // font scale again in onCreate.
        FontUtil.applyFontScale(this);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and before the binding inflates any views, so the portrait
        // lock is in place first.
        if (Setting.isPortraitOnly()) { // lock to portrait when configured
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // createBinding is called once here and its result is not kept by this class. Subclasses
        // that need the binding hold their own reference.
        setContentView(createBinding().getRoot());
        // Null when the layout has no R.id.toolbar. setupToolbar handles that case.
        toolbar = findViewById(R.id.toolbar);
        FontUtil.applyFontScale(this);

        setupToolbar();
        initContent();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A null id leaves the menu to the superclass.
        if (getMenuId() == null) return super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(getMenuId(), menu);

        // A search item means the search setup runs and populateOptionsMenu is skipped.
        if (menu.findItem(R.id.action_search) != null) {
            setupSearchMenu(menu);
        } else {
            populateOptionsMenu(menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass is still called for every item, including home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // default close activity
        } else if (item.getItemId() == R.id.action_search_engine) {
            onSearchEngineSelected();
        } else if (item.getItemId() != R.id.action_search) { // search handled by SearchView
            onMenuItemSelected(item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so requests made through PermissionsManager receive their callbacks.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    protected void setupToolbar() {
        if (toolbar != null) setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty or missing "title" extra keeps the default title.
        if (hasTitle()) setTitle(getTitleExtra());
    }

    /** Override to add or adjust menu items. */
    protected void populateOptionsMenu(Menu menu) {
    }

    /** Override to adjust SearchView defaults. */
    protected void configureSearchView(Menu menu, SearchView searchView) {
    }

    protected Activity getActivity() {
        return this;
    }

    /** Title from intent extra. Empty if missing. */
    protected String getTitleExtra() {
        String title = getIntent().getStringExtra("title");
        return TextUtils.isEmpty(title) ? "" : title;
    }

    private boolean hasTitle() {
        return !TextUtils.isEmpty(getTitleExtra());
    }

    private void setupSearchMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem menuSearch = menu.findItem(R.id.action_search_engine);

        // A non-SearchView action view on the search item throws ClassCastException.
        SearchView searchView = (SearchView) item.getActionView();
        EditText searchEditText = searchView.findViewById(androidx.biometric.R.id.search_src_text);
        // Queries are limited to 20 characters, and any existing filters are replaced.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Runs after the defaults and before the visibility swap.
        configureSearchView(menu, searchView);

        // With the beacon feature, show the search engine item instead of the search item
        if (Setting.hasBeaconFeature() && menuSearch != null) item.setVisible(false);
        // The swap needs both the feature and a search engine item in the inflated menu.
        if (Setting.hasBeaconFeature() && menuSearch != null) menuSearch.setVisible(true);
    }
}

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anthonycr.grant.PermissionsManager;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.font.FontUtil;

/**
 * Base activity with ButterKnife binding, font scaling, and menu handling.
 * Provides common toolbar/menu behavior via template hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Nullable
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    /** Provide the layout resource for this activity's content. */
    @LayoutRes
    protected abstract int getLayoutId();

    /** Optional menu resource id. Null skips inflating a menu. */
    protected Integer getMenuId() {
        return null;
    }

    /** Called once after view is created. Override to set up views. */
    protected void initViews() {
    }

    /** Called once after view is created. Override to init data. */
    protected void initData() {
    }

    /** Called once after view is created. Override to set listeners. */
    protected void initListeners() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only when the activity handles a configuration change itself instead of being
        // recreated. onCreate covers the recreated case.
        FontUtil.applyFontScale(this);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before any layout is inflated, so the portrait lock
        // is already set when the content view is built.
        if (Setting.isPortraitOnly()) { // lock to portrait when configured
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onCreate(savedInstanceState);

        // Order matters: the content view must exist before ButterKnife.bind can find
        // R.id.toolbar, and binding must come before initTitle, which reads mToolbar.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        FontUtil.applyFontScale(this);

        initTitle();
        initViews();
        initData();
        initListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A null id leaves the menu to the superclass. Subclasses return a menu resource to opt
        // in.
        if (getMenuId() == null) return super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(getMenuId(), menu);

        // The two hooks never both run: a menu with a search item gets the SearchView setup and
        // never reaches prepareMenu.
        if (menu.findItem(R.id.action_search) != null) {
            setupSearchMenu(menu);
        } else {
            prepareMenu(menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is enabled in initTitle. The superclass is still called for every item, so
        // the return value always comes from it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed(); // default close activity
        } else if (item.getItemId() == R.id.action_search_engine) {
            openSearch();
        } else if (item.getItemId() != R.id.action_search) { // search handled by SearchView
            onMenuItemSelected(item.getItemId());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so requests made through PermissionsManager, as in
        // BaseScanBeaconActivity, get their granted or denied callbacks.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    protected void initTitle() {
        // mToolbar is null when the layout has no R.id.toolbar. The up button is then set only if
        // the theme supplies an action bar.
        if (mToolbar != null) setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing or empty "title" extra keeps the default activity title.
        if (hasTitle()) setTitle(getTitleExtra());
    }

    /** Override to add or adjust menu items. */
    protected void prepareMenu(Menu menu) {
    }

    /** Override to adjust SearchView defaults. */
    protected void setupSearchView(Menu menu, SearchView searchView) {
    }

    /** Handle search engine selection from menu. */
    protected void openSearch() {
    }

    /** Handle non-search menu items. */
    protected void onMenuItemSelected(int menuId) {
    }

    @Nullable
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Returns this, so code written against Fragment.getActivity() also works in activities.
     */
    protected Activity getActivity() {
        return this;
    }

    /** The root of the layout set by getLayoutId. */
    protected View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Title from intent extra. Empty if missing. */
    protected String getTitleExtra() {
        String title = getIntent().getStringExtra("title");
        // Never returns null: a null or empty extra becomes "".
        return TextUtils.isEmpty(title) ? "" : title;
    }

    private boolean hasTitle() {
        return !TextUtils.isEmpty(getTitleExtra());
    }

    private void setupSearchMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem menuSearch = menu.findItem(R.id.action_search_engine);

        // Assumes the search item's action view is a SearchView. Any other view type throws
        // ClassCastException.
        SearchView searchView = (SearchView) item.getActionView();
        EditText searchEditText = searchView.findViewById(androidx.biometric.R.id.search_src_text);
        // Caps typed queries at 20 characters and replaces any filters already on the field.
        searchEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Lets the expanded SearchView use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // The hook runs after the defaults so it can change them, and before item visibility is
        // decided.
        setupSearchView(menu, searchView);

        // With the beacon feature, show the search engine item instead of the search item
        if (Setting.hasBeaconFeature() && menuSearch != null) item.setVisible(false);
        // Both items change only when the feature is on and the menu has a search engine item.
        // Otherwise the search item stays visible.
        if (Setting.hasBeaconFeature() && menuSearch != null) menuSearch.setVisible(true);
    }
}

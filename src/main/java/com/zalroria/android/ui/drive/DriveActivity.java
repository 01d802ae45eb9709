/*
 * Hosts the cloud drive browser: it requests the drive list from the server, builds one
 * bottom-navigation item per drive, and keeps a stack of DriveFragment pages for the folders the
 * user opens. The fragments list mirrors what sits in the container. openDrive resets the stack to
 * one root page, and addFragment and popFragment push and pop folder pages. Selecting a navigation
 * item, a search submit or a folder passed in the intent all end in openDrive or openItem. In
 * select mode the chosen items go back to the caller as JSON in the result intent.
 */
package com.zalroria.android.ui.drive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.drive.fragment.DriveFragment;
import com.zalroria.android.ui.drive.model.Drive;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.drive.widget.MoreDialog;
import com.zalroria.android.ui.home.HomeUtil;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.search.SearchActivity;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DriveActivity extends BaseActivity implements NavigationBarView.OnItemSelectedListener {
    @BindView(R.id.navigation) BottomNavigationView mNavigation;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

    /**
     * Drives shown in the navigation bar; a navigation item's id is its index in this list.
     */
    private List<Drive> drives;
    /**
     * Drives beyond the fourth slot, offered through the "more" dialog.
     */
    private List<Drive> overflowDrives;
    private List<DriveItem> selectedItems;
    /**
     * Page stack whose last element is the visible page; it is empty only until the first
     * openDrive.
     */
    private List<DriveFragment> fragments;

    /**
     * Select mode changes the menu to send and makes each created fragment pick items instead of
     * opening them.
     */
    private boolean isSelectMode() {
        return getIntent().getBooleanExtra("select", false);
    }

    /**
     * Fewer than five drives all fit. With five or more, the first three stay, a "more" entry
     * takes slot 3, and the rest move to the overflow list. Example: drives A to E plus More at
     * index 3 gives A,B,C,More,D,E; D and E move to overflow, leaving A,B,C,More.
     */
    private void moveExtraDrivesToOverflow() {
        if (drives.size() < 5) return;

        drives.add(3, Drive.createMore());
        overflowDrives.addAll(drives.subList(4, drives.size()));
        drives.removeAll(overflowDrives);
    }

    private AsyncTaskRunnerCallback createDriveListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                mProgressLayout.showError();
                Utils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String response) {
                mProgressLayout.showContent();
                // Drives must be loaded and their navigation items built before openFromIntent
                // selects one of them by id.
                forwardLoadDrives(DriveActivity.this, response);
                openFromIntent(DriveActivity.this);
            }
        };
    }

    private void requestDriveList() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createDriveListCallback());
        // Asynchronous; the progress layout stays in loading state until one of the callback
        // methods runs.
        Cloud.getInstance().request("efolderMain.do", instruction);
    }

    private void returnSelectedFiles() {
        Intent intent = new Intent();
        // Serializes the whole selection as a JSON array under "file[]"; returnSelectedItem uses
        // "file" for a single item.
        intent.putExtra("file[]", new Gson().toJson(selectedItems));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void openFolderFromIntent() {
        String efolderDn = getIntent().getStringExtra("efolderDn");
        String efolderName = getIntent().getStringExtra("efolderName");
        // The target navigation id defaults to 1 when the extra is missing.
        int target = getIntent().getIntExtra("target", 1);
        // The folder is opened only when both its identifier and its name were passed.
        if (TextUtils.isEmpty(efolderDn) || TextUtils.isEmpty(efolderName)) return;

        // Selecting the navigation item runs openDrive, which clears the stack, so this must
        // happen before openItem pushes the folder on top.
        mNavigation.setSelectedItemId(target);
        DriveItem item = new DriveItem();
        item.setEfolderDesc(efolderName);
        item.setEfolderDn(efolderDn);
        openItem(item);
    }

    private void loadDrives(String content) {
        drives = Drive.parseList(content);
        moveExtraDrivesToOverflow();

        // Each drive that has folders gets a navigation item whose id is the drive's index.
        for (int i = 0; i < drives.size(); i++) {
            String title = drives.get(i).getTypeDesc();
            // Drives with an empty folder list get no navigation item, but they keep their index,
            // so ids can skip numbers.
            if (!drives.get(i).getFolderList().isEmpty())
                mNavigation.getMenu().add(0, i, 0, title).setIcon(drives.get(i).getNavIcon());
        }

        // Restores the last chosen drive, which opens it through onNavigationItemSelected.
        mNavigation.setSelectedItemId(DriveUtil.getSavedIndex());
    }

    private static void openFromIntent(DriveActivity activity) {
        activity.openFolderFromIntent();
    }

    private static void forwardLoadDrives(DriveActivity activity, String content) {
        activity.loadDrives(content);
    }

    private AsyncTaskRunnerCallback createEmptyBinCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                // Reloads the visible page so that the emptied bin shows.
                getActiveFragment(DriveActivity.this).refreshList();
            }
        };
    }

    private void requestEmptyBin(String target) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("target", target);
        instruction.setCallback(createEmptyBinCallback());
        Cloud.getInstance().request("efolderEmptyBin.do", instruction);
    }

    /**
     * Throws if the stack is empty, so callers rely on openDrive having run first.
     */
    private DriveFragment getTopFragment() {
        return fragments.get(fragments.size() - 1);
    }

    private void updateTitle() {
        String defaultTitle = getTitleExtra().isEmpty() ? ResUtil.getString(R.string.app_drive) : getTitleExtra();
        // The root page uses the title extra, or the app's drive label if that is empty. Deeper
        // pages show the open folder's name.
        setTitle(fragments.size() == 1 ? defaultTitle : getTopFragment().getFolderName());
    }

    private static DriveFragment getActiveFragment(DriveActivity activity) {
        return activity.getTopFragment();
    }

    private static void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        LoginUtil.logoutRemote();
    }

    private static void onLogoutCancelled(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Cannot be dismissed by touching outside. Only the positive button logs out remotely; the
     * negative one closes the dialog.
     */
    private void showLogoutDialog() {
        new MaterialDialog.Builder(this)
                .content("是否確定登出?")
                .cancelable(false)
                .positiveText(R.string.dialog_positive).onPositive((dialog, which) -> onLogoutConfirmed(dialog, which))
                .negativeText(R.string.dialog_negative).onNegative((dialog, which) -> onLogoutCancelled(dialog, which))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drive;
    }

    @Override
    protected void initListeners() {
        mNavigation.setOnItemSelectedListener(this);
    }

    @Override
    protected void openSearch() {
        SearchActivity.startWithFuncId(this, "EFOLDER");
    }

    @Override
    protected void prepareMenu(Menu menu) {
        menu.findItem(R.id.action_attach).setVisible(false);
        // Send is offered only while at least one item is selected.
        menu.findItem(R.id.action_send).setVisible(selectedItems.size() > 0);
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // The clear-bin menu group appears only while a recycle-bin root is open.
        menu.setGroupVisible(R.id.clear, this.isTrashRequest());
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                // Clearing the query goes back to the saved drive and shows the navigation bar
                // again.
                mNavigation.setSelectedItemId(DriveUtil.getSavedIndex());
                mNavigation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onQuerySubmit(String query) {
                // A submitted query replaces the stack with a search-result drive and hides the
                // navigation bar until the query is cleared.
                openDrive(Drive.ofSearchKey(query));
                mNavigation.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // The lists are created before the request starts, because menu preparation and the back
        // key read them before any drive loads.
        overflowDrives = new ArrayList<>();
        selectedItems = new ArrayList<>();
        fragments = new ArrayList<>();

        mProgressLayout.showLoading();
        if (Product.isDriveHome()) HomeUtil.showUpgradeDialog(this);
        DriveUtil.loadBindList();
        requestDriveList();
    }

    @Override
    protected Integer getMenuId() {
        return isSelectMode() ? R.menu.menu_send : R.menu.menu_drive;
    }

    @Override
    protected void onMenuItemSelected(int menuItemId) {
        switch (menuItemId) {
            case R.id.action_send:
                returnSelectedFiles();
                break;
            case R.id.action_clear_all:
                // An empty target clears every bin, "1" the personal bin and "2" the shared bin,
                // matching the menu item ids.
                requestEmptyBin("");
                break;
            case R.id.action_clear_personal:
                requestEmptyBin("1");
                break;
            case R.id.action_clear_share:
                requestEmptyBin("2");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After any successful child activity, every page in the stack reloads, not only the top
        // one.
        if (resultCode != RESULT_OK) return;
        for (DriveFragment driveFragment : fragments)
            driveFragment.refreshList();
    }

    @Override
    public void onBackPressed() {
        // Back first clears an active selection, then pops a folder, then at the drive-home root
        // asks to log out, and otherwise closes.
        if (selectedItems.size() > 0) {
            getTopFragment().clearSelection();
            return;
        }

        if (fragments.size() > 1) {
            popFragment();
        } else if (Product.isDriveHome()) {
            showLogoutDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Drive drive = drives.get(item.getItemId());
        // The "more" entry opens the overflow dialog and does not switch drives or save the index.
        if (drive.isMore()) return MoreDialog.showDialog(this, overflowDrives);

        // Drops the caller's title extra before openDrive sets the title.
        getIntent().removeExtra("title");
        openDrive(drive);
        invalidateOptionsMenu();
        // Saves the index so that getSavedIndex can restore this drive later.
        DriveUtil.saveIndex(item.getItemId());
        return true;
    }

    public boolean isPublicRequest() {
        return getIntent().getBooleanExtra("public", false);
    }

    public boolean isTrashRequest() {
        return getIntent().getBooleanExtra("trash", false);
    }

    public boolean isPublicNavigable() {
        // True only on a public-root drive when the shared feature is on and a subfolder is open.
        return Setting.hasCommonFeature() && isPublicRequest() && fragments.size() > 1;
    }

    public void openDrive(Drive drive) {
        // Starts a new stack with the drive's root page, replacing whatever the container showed.
        fragments.clear();
        DriveUtil.updateSort(drive.isHomepage());
        fragments.add(DriveFragment.newInstanceFromDrive(drive, isSelectMode()));
        // commitAllowingStateLoss lets this run from network callbacks even after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().replace(org.altbeacon.beacon.R.id.container, getTopFragment()).commitAllowingStateLoss();
        // These extras drive isPublicRequest and isTrashRequest, and through them the clear menu
        // and isPublicNavigable.
        getIntent().putExtra("public", drive.isPublicRoot());
        getIntent().putExtra("trash", drive.isRecycleRoot());
        updateTitle();
    }

    public void addFragment(DriveFragment driveFragment, DriveItem item) {
        fragments.add(driveFragment);
        getSupportFragmentManager().beginTransaction().add(org.altbeacon.beacon.R.id.container, getTopFragment()).commitAllowingStateLoss();
        // Stores the open folder under the same keys that openFolderFromIntent reads from the
        // intent.
        Prefers.put("target", mNavigation.getSelectedItemId());
        Prefers.put("efolderName", item.getEfolderDesc());
        Prefers.put("efolderDn", item.getEfolderDn());
        updateTitle();
    }

    public void popFragment() {
        // The fragment is removed before it leaves the list, because getTopFragment must still
        // point to it.
        getSupportFragmentManager().beginTransaction().remove(getTopFragment()).commitAllowingStateLoss();
        fragments.remove(fragments.size() - 1);
        updateTitle();
    }

    public void openItem(DriveItem item) {
        addFragment(DriveFragment.newInstanceFromItem(item, isSelectMode()), item);
    }

    public List<DriveItem> getSelectedItems() {
        return selectedItems;
    }

    public void updateSortViews() {
        for (DriveFragment fragment : fragments) {
            fragment.updateSortView();
        }
    }

    public void updateViewModes() {
        for (DriveFragment fragment : fragments) {
            fragment.updateViewMode();
        }
    }

    /**
     * Returns one item as JSON under "file" and closes this screen.
     */
    public void returnSelectedItem(DriveItem item) {
        Intent intent = new Intent();
        intent.putExtra("file", new Gson().toJson(item));
        setResult(RESULT_OK, intent);
        finish();
    }
}

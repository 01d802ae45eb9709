/*
 * Shows mail in a fragment beside a navigation drawer that lists folders. initViews opens the
 * inbox and builds the drawer toggle. It fills the folder list from the local database, then
 * requests the folder list from the server with a long timeout, and each answer is parsed and
 * handed to the adapter. Choosing a folder closes the drawer and swaps in a MailFragment tagged
 * "mail", except the signature entry, which starts another activity. Back presses and activity
 * results go through the drawer and that fragment.
 */
package com.zalroria.android.ui.mail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.mail.adapter.MailFolderAdapter;
import com.zalroria.android.ui.mail.fragment.MailFragment;
import com.zalroria.android.ui.mail.model.MailFolder;
import com.zalroria.android.utils.Notify;

public class MailActivity extends BaseActivity {
    @BindView(R.id.drawer)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ActionBarDrawerToggle drawerToggle;
    private MailFolderAdapter folderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mail;
    }

    @Override
    protected void initListeners() {
        // Every folder click goes through openFolder, the same path used to open the first inbox.
        folderAdapter.setOnItemClickListener(folder -> openFolder(folder));
    }

    @Override
    protected void initViews() {
        // Runs before setupFolderList creates folderAdapter, so the folder opened here must not
        // take openFolder's unread branch, which reads the adapter.
        openFolder(MailFolder.createInbox());
        setupDrawerToggle();
        setupFolderList();

        MailUtil.fetchBlockImageSetting();

        // 啟動長輪詢
        startLongPolling();
    }

    private void startLongPolling() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        // Long timeout of 1800000, against 5000 in startShortPolling; both requests hit the same
        // folder list URL and differ only in timeout and in the callback flag.
        cloudInstruction.setTimeout(1800000);
        cloudInstruction.setCallback(createSyncCallback(false));
        Cloud.getInstance().request(MailContract.folderListUrl, cloudInstruction);
    }

    /**
     * The flag is captured by the callback and passed to updateFolders, so the adapter can tell a
     * short-poll answer (true) from a long-poll one (false).
     */
    private AsyncTaskRunnerCallback createSyncCallback(boolean fromShortPolling) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                folderAdapter.updateFolders(MailFolder.fromJsonList(result), fromShortPolling);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the mail fragment currently found by tag.
        getMailFragment().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open drawer, then leaves contextual action mode, and only after that
     * performs the default back action.
     */
    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            if (getMailFragment().isCabVisible()) {
                getMailFragment().exitCabMode();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is created in initViews(), so it can still be null here.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            // syncState runs after state restore so the toggle icon matches whether the drawer
            // came back open.
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the webmail notification each time this screen comes to the foreground.
        Notify.getInstance().cancelNotification("webmail");
    }

    private MailFragment getMailFragment() {
        // Relies on openFolder using the tag "mail" in both of its replace calls.
        return (MailFragment) getSupportFragmentManager().findFragmentByTag("mail");
    }

    private void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggleCompat(this, mDrawerLayout, getToolbar());
        mDrawerLayout.setDrawerShadow(R.drawable.shadow_drawer_start, GravityCompat.START);
        // Registering the toggle as a listener lets it update the toolbar icon and receive the
        // open and close callbacks below.
        mDrawerLayout.addDrawerListener(drawerToggle);
    }

    private class ActionBarDrawerToggleCompat extends ActionBarDrawerToggle {
        private ActionBarDrawerToggleCompat(Activity activity, DrawerLayout drawerLayout,
                                            Toolbar toolbar) {
            // The two zeros are passed as the open and close description resource ids.
            super(activity, drawerLayout, toolbar, 0, 0);
        }

        @Override
        public void onDrawerClosed(View view) {
            // Rebuilds the options menu so it can reflect the drawer's new state.
            invalidateOptionsMenu();
        }

        @Override
        public void onDrawerOpened(View view) {
            invalidateOptionsMenu();
        }
    }

    private void openFolder(MailFolder folder) {
        // The drawer closes for every folder, including the signature entry that leaves for
        // another activity.
        mDrawerLayout.closeDrawer(Gravity.START);

        FragmentTransaction transaction;
        switch (folder.getNameResId()) {
            case R.string.mail_folder_sign:
                MailSignActivity.start(this);
                return;

            // The unread view is built from the adapter's first folder rather than the clicked
            // one, and passes true.
            case R.string.mail_folder_unread:
                setTitle(folder.getFolderShowName());
                transaction = getSupportFragmentManager().beginTransaction()
                        .replace(org.altbeacon.beacon.R.id.container, MailFragment.newInstance(folderAdapter.getFirstFolder(), true), "mail");
                break;
            default:
                setTitle(folder.getFolderShowName());
                transaction = getSupportFragmentManager().beginTransaction()
                        .replace(org.altbeacon.beacon.R.id.container, MailFragment.newInstance(folder, false), "mail");
                break;
        }

        // commitAllowingStateLoss lets the swap go ahead even after the activity has saved its
        // state, at the cost of losing this transaction if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    private void setupFolderList() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        folderAdapter = new MailFolderAdapter();
        mRecyclerView.setAdapter(folderAdapter);
        // Folders are read from AppDatabase synchronously here and shown until a polling answer is
        // passed to updateFolders.
        folderAdapter.setFolders(AppDatabase.getInstance().getMailFolderDao().getAll());
    }

    public boolean isDrawerOpen() {
        return mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    public void setDrawerLocked(boolean drawerLocked) {
        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut and blocks swiping it open; false restores
        // normal use.
        mDrawerLayout.setDrawerLockMode(drawerLocked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void startShortPolling() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.setTimeout(5000);
        // true marks this answer as coming from short polling when updateFolders receives it.
        cloudInstruction.setCallback(createSyncCallback(true));
        Cloud.getInstance().request(MailContract.folderListUrl, cloudInstruction);
    }
}

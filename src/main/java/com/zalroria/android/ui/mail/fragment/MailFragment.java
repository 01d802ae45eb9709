/*
 * Lists the mails of one folder, which arrives as JSON in the arguments together with an
 * unread-only flag. Normal browsing first shows cached rows from the database, then asks the cloud
 * for up to 20 mails before a uid, starting with "-1" for the newest. While a search query is set,
 * numbered pages are requested instead. Every response goes through MailTask into the adapter, and
 * onActionDone ends the loading state. Marking rows opens a contextual toolbar whose move, mark
 * and delete actions go through MailUtil. The MailActionCallback methods then update the adapter
 * and ask the host activity to poll folders while this fragment is visible.
 */
package com.zalroria.android.ui.mail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.custom.recyclerview.helper.ItemTouchCallback;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.mail.MailActivity;
import com.zalroria.android.ui.mail.MailContentActivity;
import com.zalroria.android.ui.mail.MailContract;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.ui.mail.MailWriteActivity;
import com.zalroria.android.ui.mail.adapter.MailAdapter;
import com.zalroria.android.ui.mail.impl.MailActionCallback;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.ui.mail.model.MailFolder;
import com.zalroria.android.ui.mail.model.MailList;
import com.zalroria.android.ui.mail.task.MailTask;
import com.zalroria.android.ui.search.SearchActivity;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MailFragment extends BaseFragment implements
        Toolbar.OnMenuItemClickListener,
        ScrollListener.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        MailAdapter.Callback,
        MailActionCallback {

    /**
     * Parsed in initViews. Most methods read its name, so they depend on initViews having run.
     */
    private MailFolder folder;
    private MailAdapter adapter;
    private Toolbar cabToolbar;
    private ScrollListener scrollListener;
    /**
     * The mark action in the contextual toolbar. Its title records which read state the next tap
     * will apply.
     */
    private MenuItem markItem;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private void showMoveDialog() {
        // The dialog positions index into this same list, which onFolderSelected relies on to map
        // a tapped name back to its folder.
        List<MailFolder> folders = MailFolder.loadAll(folder.getFolderName());
        List<String> folderNames = new ArrayList<>();
        for (MailFolder folder : folders) {
            folderNames.add(folder.getFolderShowName());
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.action_move)
                .items(folderNames)
                .itemsCallback((dialog, view, position, sequence) -> MailFragment.this.onFolderSelected(folders, dialog, view, position, sequence))
                .show();
    }

    private void pollFoldersIfVisible() {
        // Polling is requested only while this fragment is visible.
        if (isVisible()) {
            getMailActivity().startShortPolling();
        }
    }

    private AsyncTaskRunnerCallback createLoadCallback(final String fromUid) {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onSuccess(String response) {
                // fromUid is carried through so that runMailTask can tell a first-page reload
                // ("-1") from an appended page.
                runMailTask(fromUid, response);
            }

            @Override
            public void onError(String message) {
                // A failed load stops the spinners and shows whatever rows are already present,
                // for example the cached rows from the database.
                Utils.showToast(message);
                scrollListener.loadFailed();
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private String getFolderArg() {
        // Arguments are set by newInstance, so getArguments is not null here.
        return getArguments().getString("folder");
    }

    private void reloadFirstPage() {
        // Cached rows appear immediately while the network request runs.
        adapter.setData(MailList.loadFromDb(folder.getFolderName()));
        mSwipeRefreshLayout.setRefreshing(true);
        // "-1" requests the newest mails and replaces the current list
        loadMoreMails("-1");
    }

    private void loadPage(int page) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addIntParam("page", page);
        instruction.addParam("folderName", folder.getFolderName());
        instruction.addParam("searchText", getSearchTextArg());
        instruction.addParam("criteria", "subject");
        instruction.addBooleanParam("criteriaTo", true);
        instruction.addBooleanParam("criteriaFrom", true);
        instruction.addBooleanParam("criteriaSubject", true);
        instruction.addBooleanParam("criteriaContent", false);
        // 1800000 ms is 30 minutes.
        instruction.setTimeout(1800000);
        // An empty fromUid is not "-1", so the rows are appended. refreshSearch clears the adapter
        // before asking for page 1.
        instruction.setCallback(createLoadCallback(""));
        Cloud.getInstance().request(MailContract.fetchMailUrl, instruction);
    }

    private void loadMoreMails(final String fromUid) {
        // An empty uid sends no request, so no callback follows for this load.
        if (TextUtils.isEmpty(fromUid)) {
            return;
        }
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("folderName", folder.getFolderName());
        instruction.addParam("fromUid", fromUid);
        instruction.addParam("maxLimit", "20");
        instruction.addParam("direction", "before");
        // The status sort is added only when the fragment was created with the unread-only flag.
        instruction.addParamIf(isUnreadOnly(), "sort", "status");
        instruction.setTimeout(1800000);
        instruction.setCallback(createLoadCallback(fromUid));
        Cloud.getInstance().request(MailContract.fetchMailUrl, instruction);
    }

    private MailActivity getMailActivity() {
        return (MailActivity) getActivity();
    }

    private String getSearchTextArg() {
        return getArguments().getString("searchText");
    }

    private boolean hasSearchText() {
        return !TextUtils.isEmpty(getSearchTextArg());
    }

    private boolean isUnreadOnly() {
        return getArguments().getBoolean("unread", false);
    }

    private void moveMailsTo(List<String> ids, MaterialDialog dialog, DialogAction which) {
        // When the user confirms, the same ids that failed to move go to the folder's default
        // target.
        MailUtil.moveMailsToDefaultTarget(this, folder.getFolderName(), ids);
    }

    private void onMoveCancelled(MaterialDialog dialog, DialogAction which) {
        // Rows hidden before the move appear again when the user declines.
        adapter.restoreHidden();
    }

    private void onNavigationBack(View view) {
        exitCabMode();
    }

    private void onFolderSelected(List<MailFolder> folders, MaterialDialog dialog, View view, int pos, CharSequence text) {
        // pos indexes the list built in showMoveDialog, whose names were added in the same order.
        moveToFolder(folders.get(pos).getFolderName());
    }

    public static MailFragment newInstance(final MailFolder folder, boolean onlyUnread) {
        Bundle args = new Bundle();
        // The folder is stored as JSON, and initViews turns it back into an object with
        // MailFolder.parse.
        args.putString("folder", new Gson().toJson(folder));
        args.putBoolean("unread", onlyUnread);
        MailFragment fragment = new MailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The menu title is the only record of the pending action. markRead is true while the title
     * shows mail_mark_read. Title and icon are swapped first, so the next tap does the opposite.
     */
    private void toggleReadState() {
        boolean markRead = markItem.getTitle().equals(ResUtil.getString(R.string.mail_mark_read));
        markItem.setIcon(markRead ? R.drawable.ic_mail_action_unread : R.drawable.ic_mail_action_read);
        markItem.setTitle(ResUtil.getString(markRead ? R.string.mail_mark_unread : R.string.mail_mark_read));
        // Example: if the title reads mail_mark_read, then markRead is true, the item switches to
        // the unread icon and the mail_mark_unread title, and the selected ids are marked read.
        MailUtil.markMailsReadState(this, folder.getFolderName(), adapter.takeSelectedIds(markRead), markRead);
    }

    private void moveToFolder(String toFolderName) {
        // The selected rows are removed from the adapter at once, whereas delete only hides them
        // until the server confirms.
        MailUtil.moveMailsToFolder(this, toFolderName, folder.getFolderName(), adapter.takeSelectedUidsAndRemove());
        exitCabMode();
    }

    private void handleResult(Intent data) {
        // Both extras must be present; a missing list throws NullPointerException in the loops
        // below.
        ArrayList<String> markIds = data.getStringArrayListExtra("mark");
        ArrayList<String> hideIds = data.getStringArrayListExtra("delete");
        // Marked ids lose their flag, and deleted ids are hidden.
        for (String uid : markIds)
            adapter.clearFlagById(uid);
        for (String uid : hideIds)
            adapter.hideById(uid);

        pollFoldersIfVisible();
    }

    private void setSearchQuery(String query) {
        // The scroll listener is reset so paging starts over. The query is kept in the arguments,
        // which hasSearchText and loadPage read, and null clears search mode.
        scrollListener.reset();
        getArguments().putString("searchText", query);
    }

    /**
     * Runs the current query again from its first page, in place of the rows shown.
     */
    private void refreshSearch() {
        scrollListener.reset();
        adapter.clear();
        loadPage(1);
    }

    private void runMailTask(final String fromUid, final String data) {
        // "-1" marks the first page, so old rows are cleared and MailTask is told to replace them
        // instead of appending.
        if (fromUid.equals("-1")) {
            adapter.clear();
        }
        MailTask.start(this, adapter, data, fromUid.equals("-1"));
    }

    private void setupCabToolbar() {
        cabToolbar = getMailActivity().findViewById(R.id.cab);
        // The contextual toolbar belongs to the activity's layout. Its menu is cleared before
        // inflating so that repeated setup does not duplicate items.
        cabToolbar.getMenu().clear();
        cabToolbar.inflateMenu(R.menu.menu_mail_cab);
        cabToolbar.setOnMenuItemClickListener(this);
        cabToolbar.setNavigationIcon(R.drawable.ic_action_back);
        markItem = cabToolbar.getMenu().findItem(R.id.action_mark);
        cabToolbar.setNavigationOnClickListener(v -> MailFragment.this.onNavigationBack(v));
    }

    private void setupRecyclerView() {
        adapter = new MailAdapter(this, folder);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Change animations last 0 ms, so updated rows redraw without animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0L);
        mRecyclerView.setAdapter(adapter);

        // Swiped rows come back to this fragment through onSwiped.
        ItemTouchCallback.attachSwipeHelper(mRecyclerView);
    }

    @Override
    public void onSwiped(MailBean mailBean) {
        // The swiped mail is moved together with the uids of its replies.
        MailUtil.moveMailsToDefaultTarget(this, folder.getFolderName(), mailBean.getUidsWithReplies());
        exitCabMode();
    }

    @Override
    public void onOperationSucceeded(List<String> ids) {
        // Rows hidden while the operation ran are now removed for good.
        adapter.removeHidden(ids);
        pollFoldersIfVisible();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh_fab;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_mail;
    }

    @Override
    protected void initListeners() {
        // The scroll listener needs the adapter, which setupRecyclerView creates.
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initViews() {
        // Order matters here: the adapter takes the folder, reloadFirstPage needs both the folder
        // and the adapter, and the toolbar is set up last.
        folder = MailFolder.parse(getFolderArg());
        setHasOptionsMenu(true);
        setupRecyclerView();
        reloadFirstPage();
        setupCabToolbar();
    }

    @Override
    protected void openSearch() {
        SearchActivity.startWithFuncId(getActivity(), "MAIL");
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // searchMenuItem comes from BaseFragment.
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing search while rows are selected only leaves selection mode; returning
                // false keeps the search view expanded.
                if (isCabVisible()) {
                    exitCabMode();
                    return false;
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }
        });

        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {

            @Override
            public void onQueryCleared() {
                // A null query ends search mode, so paging goes back to loading by uid.
                setSearchQuery(null);
                reloadFirstPage();
            }

            @Override
            public void onQuerySubmit(String query) {
                setSearchQuery(query);
                refreshSearch();
            }
        });
    }

    @Override
    public void onItemClick(MailBean mailBean) {
        // While selection mode is on, a tap toggles the row's selection instead of opening the
        // mail.
        if (isCabVisible()) {
            onMarkRequested(mailBean);
            return;
        }
        if (folder.isDrafts()) {
            // Drafts open in the editor and are marked read, both in the adapter and through
            // MailUtil.
            adapter.clearFlagById(mailBean.getUid());
            MailWriteActivity.startMailEditor(getActivity(), mailBean, true);
            MailUtil.markMailRead(folder.getFolderName(), mailBean.getUid());
        } else {
            MailContentActivity.startWithMail(getActivity(), folder, mailBean);
        }
    }

    @Override
    public void onLoadMore(int page) {
        // On the last page the footer is removed and paging stops. Otherwise a search fetches the
        // given page number, and browsing fetches mails before the uid of the last row.
        if (adapter.isLastPage()) {
            adapter.removeFooter();
            scrollListener.stopLoading();
        } else if (hasSearchText()) {
            loadPage(page);
        } else {
            loadMoreMails(adapter.getLastId());
        }
    }

    public void exitCabMode() {
        adapter.clearSelection();
        cabToolbar.setVisibility(View.GONE);
        getMailActivity().setDrawerLocked(false);
    }

    @Override
    public void onMailStateChanged() {
        pollFoldersIfVisible();
    }

    @Override
    public void onRefresh() {
        // With a query set, refresh runs the search again. Otherwise it polls folders, leaves
        // selection mode and reloads the newest mails.
        if (hasSearchText()) {
            refreshSearch();
            exitCabMode();
        } else {
            pollFoldersIfVisible();
            exitCabMode();
            reloadFirstPage();
        }
    }

    public boolean isCabVisible() {
        // The toolbar's visibility is the only record of whether selection mode is on.
        return cabToolbar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onMoveFailed(List<String> ids, String infoMessage) {
        // Confirming moves the ids to the default target, and declining restores the hidden rows.
        new MaterialDialog.Builder(getActivity())
                .content(infoMessage)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> MailFragment.this.moveMailsTo(ids, dialog, which))
                .onNegative((dialog, which) -> MailFragment.this.onMoveCancelled(dialog, which))
                .show();
    }

    @Override
    public void onMarkRequested(MailBean mailBean) {
        adapter.toggleSelected(mailBean);
        cabToolbar.setTitle(String.valueOf(adapter.getSelectedCount()));
        // The toolbar shows only while at least one row is selected. For example, deselecting the
        // last row gives a count of 0, so it hides and the drawer unlocks.
        cabToolbar.setVisibility(adapter.getSelectedCount() > 0 ? View.VISIBLE : View.GONE);
        // The icon and title follow the tapped mail: for a new mail the action offers mark read,
        // otherwise mark unread.
        markItem.setIcon(mailBean.isNewMail() ? R.drawable.ic_mail_action_read : R.drawable.ic_mail_action_unread);
        markItem.setTitle(ResUtil.getString(mailBean.isNewMail() ? R.string.mail_mark_read : R.string.mail_mark_unread));
        getMailActivity().setDrawerLocked(isCabVisible());
    }

    @Override
    public void onActionDone() {
        // Ends the loading state once MailTask has filled the adapter.
        scrollListener.stopLoading();
        adapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressLayout.showResult(adapter.getItemCount());
    }

    private void onDelete() {
        // Selected rows are hidden, not removed. onOperationSucceeded removes them, or the dialog
        // in onMoveFailed can restore them.
        MailUtil.moveMailsToDefaultTarget(this, folder.getFolderName(), adapter.takeSelectedUidsAndHide());
        exitCabMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes other than OK are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 1000 carries mark and delete lists. Code 1001 reloads only in the drafts folder,
        // and code 1002 always reloads.
        if (requestCode == 1000) {
            handleResult(data);
        } else if ((requestCode == 1001 && folder.isDrafts())
                || requestCode == 1002) {
            reloadFirstPage();
        }
    }

    /**
     * The click is wired in MailFragment_ViewBinding.
     */
    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        MailWriteActivity.startNew(getActivity());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_move) {
            showMoveDialog();
        } else if (item.getItemId() == R.id.action_mark) {
            toggleReadState();
        } else if (item.getItemId() == R.id.action_delete) {
            onDelete();
        }
        // Every click is reported as handled, including ids that match none of the three actions.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu optionsMenu) {
        // The options menu is emptied while the drawer is open.
        if (getMailActivity().isDrawerOpen()) {
            optionsMenu.clear();
        }
    }
}

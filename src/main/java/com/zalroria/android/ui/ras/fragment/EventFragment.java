/*
 * Shows a searchable list of groups, built from GroupInfo items held by an EventAdapter, and opens
 * a group's content screen when one is tapped. initViews puts the progress layout into its loading
 * state, builds the list and a GroupReceiver wrapping the adapter, registers that receiver for
 * seven app actions, and then calls RasUtil.sendIdleRequest. Submitting a search posts the keyword
 * to the chat search URL and passes the parsed RasResponse to the adapter's onLastConnection.
 * Clearing the search sends the idle request again. The adapter's onItemCountChanged callback is
 * the only place the progress layout leaves its loading state on success.
 */
package com.zalroria.android.ui.ras.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.ras.RasContentActivity;
import com.zalroria.android.ui.ras.RasUtil;
import com.zalroria.android.ui.ras.adapter.EventAdapter;
import com.zalroria.android.ui.ras.bean.GroupInfo;
import com.zalroria.android.ui.ras.bean.RasResponse;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.ui.ras.receiver.GroupReceiver;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * 事件
 */
public class EventFragment extends BaseFragment {
    /**
     * Filled by EventFragment_ViewBinding, which assigns these fields directly from the same
     * package, so they cannot be private.
     */
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in setupList. initListeners, onResume and the network callback all dereference it,
     * so they assume setupList has already run.
     */
    private EventAdapter adapter;
    /**
     * The instance registered in registerReceivers must be the same one unregistered in
     * onDestroyView. Replacing it between those calls would leave the old receiver registered.
     */
    private GroupReceiver receiver;

    public static EventFragment newInstance() {
        return new EventFragment();
    }

    /**
     * Needs receiver to exist, which is why initViews calls setupList first. RECEIVER_NOT_EXPORTED
     * limits delivery to broadcasts sent from within this app.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.LAST_CID");
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.LAST_CID_TO_FROM");
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.RAS_LAST_CON");
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER");
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.RAS_PENDING");
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.RAS_FINISH");
        intentFilter.addAction("com.zalroria.android.cmu.ras.action.MESSAGE");
        ContextCompat.registerReceiver(getActivity(), receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                // The progress layout is not changed here. It moves to its result state only when
                // the adapter reports a count through onItemCountChanged.
                adapter.onLastConnection(RasResponse.parse(response));
            }

            @Override
            public void onError(String error) {
                // Leaves the list in its error state and shows the error text in a dialog.
                mProgressLayout.showError();
                Utils.showDialog(error);
            }
        };
    }

    /**
     * A fresh callback is built for each request. The keyword is sent under the "keyword"
     * parameter.
     */
    private void requestEvents(String keyword) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("keyword", keyword);
        instruction.setCallback(createCallback());
        Cloud.getInstance().request(RasConstant.chatSearchHistoryUrl, instruction);
    }

    private void setupList() {
        adapter = new EventAdapter();
        receiver = new GroupReceiver(adapter);
        // With clipToPadding off, rows scroll through the 6dp bottom padding instead of being cut
        // off at it.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setPadding(0, 0, 0, ResUtil.dpToPx(6));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_ras;
    }

    @Override
    protected void initListeners() {
        adapter.setItemClickListener(new EventAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupInfo groupInfo) {
                // The group is passed as its toString form, so the receiving activity must read
                // the "groupInfo" extra as a String.
                Intent intent = new Intent(getActivity(), RasContentActivity.class);
                intent.putExtra("title", groupInfo.getGroupName());
                intent.putExtra("groupInfo", groupInfo.toString());
                startActivity(intent);
            }

            @Override
            public void onItemCountChanged(int itemCount) {
                // Each count change, including a count of zero, ends the loading state through
                // showResult.
                mProgressLayout.showResult(itemCount);
            }
        });
    }

    @Override
    protected void initViews() {
        // Loading is shown until the first count arrives from the adapter.
        mProgressLayout.showLoading();
        setHasOptionsMenu(true);
        // The order matters: setupList creates the receiver that registerReceivers registers.
        setupList();
        registerReceivers();
        RasUtil.sendIdleRequest();
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                // Clearing the query returns to the idle list by repeating the request made in
                // initViews.
                mProgressLayout.showLoading();
                RasUtil.sendIdleRequest();
            }

            @Override
            public void onQuerySubmit(String newText) {
                // Only a submitted query triggers a search, not each keystroke.
                mProgressLayout.showLoading();
                requestEvents(newText);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through the activity, the same context used for registration in
        // registerReceivers.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the return from RasContentActivity, resets the adapter's selected
        // id to -1.
        adapter.setSelectedId(-1);
    }
}

/*
 * Lists the chat groups kept in the local database's line list and then asks the server
 * (chatLineList.do) for fresh data. It is shown either as a normal list or in forward mode, picked
 * by the "forward" argument. In forward mode the options menu is hidden and a tap toggles the
 * group's selection in the hosting ChatForwardActivity. A GroupReceiver bound to the adapter is
 * registered while the view exists. initListeners uses the adapter, so it relies on initViews
 * having run setupRecyclerView first.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.ChatForwardActivity;
import com.zalroria.android.ui.chat.adapter.ChatLineAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatLine;
import com.zalroria.android.ui.chat.receiver.GroupReceiver;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatLineFragment extends BaseFragment implements ChatLineAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private GroupReceiver groupReceiver;
    private ChatLineAdapter adapter;

    /**
     * Both outcomes stop the swipe spinner and pass the adapter's current count to the progress
     * layout. After an error, the rows already loaded from the database still decide what is
     * shown.
     */
    private AsyncTaskRunnerCallback createRunnerCallback()
    {
        return new AsyncTaskRunnerCallback()
        {
            @Override
            public void onError(String source)
            {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onSuccess(String source)
            {
                mSwipeRefreshLayout.setRefreshing(false);
                // The server row is added before the count is read, so showResult sees it.
                adapter.showLine(ChatLine.fromJson(source));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private ChatForwardActivity getForwardActivity()
    {
        // The cast holds only when the host is a ChatForwardActivity, which is the forward-mode
        // case reached through onGroupSelect.
        return (ChatForwardActivity) getActivity();
    }

    private void loadChatLines()
    {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createRunnerCallback());
        Cloud.getInstance().request("chatLineList.do", instruction);
    }

    private boolean isForward()
    {
        // getArguments is set only when the fragment is built through newInstance, and any other
        // way of creating it fails here.
        return getArguments().getBoolean("forward");
    }

    public static ChatLineFragment newInstance(boolean forward)
    {
        Bundle args = new Bundle();
        args.putBoolean("forward", forward);
        ChatLineFragment fragment = new ChatLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadData()
    {
        // Cached groups are shown at once from the database, and the network call then updates
        // them.
        adapter.replaceItems(AppDatabase.getInstance().getChatGroupDao().findLineGroups());
        loadChatLines();
    }

    private void setupRecyclerView()
    {
        adapter = new ChatLineAdapter(isForward());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_container_refresh;
    }

    @Override protected Integer getMenuId() { return R.menu.menu_chat; }

    @Override
    protected void initListeners()
    {
        // The receiver holds the adapter, so it must be registered after setupRecyclerView, and
        // onDestroyView unregisters it.
        groupReceiver = GroupReceiver.create(adapter).registerForLine(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initViews()
    {
        // The spinner stays on until the request callback turns it off in either branch.
        mSwipeRefreshLayout.setRefreshing(true);
        // The chat menu is offered only outside forward mode.
        setHasOptionsMenu(!isForward());
        setupRecyclerView();
        loadData();
    }

    @Override
    public void onGroupClick(ChatGroup group)
    {
        // Taps are ignored unless this fragment's activity is the current foreground activity.
        if (App.getForegroundActivity() != getActivity()) return;
        ChatContentActivity.open(getActivity(), group);
        // Marks the opened group in the adapter; onResume clears the mark when the user returns.
        adapter.setCurrentGroupId(group.getGroupId());
    }

    @Override
    public void onGroupSelect(ChatGroup group)
    {
        if (App.getForegroundActivity() != getActivity()) return;
        getForwardActivity().toggleGroup(group);
        adapter.toggleChecked(group);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Balances the registration made in initListeners, which runs again for each new view.
        getActivity().unregisterReceiver(groupReceiver);
    }

    @Override
    public void onRefresh()
    {
        // A swipe repeats only the server request and does not re-read the database.
        loadChatLines();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // No group stays marked after returning, for example from the chat screen opened in
        // onGroupClick.
        adapter.setCurrentGroupId(null);
    }
}

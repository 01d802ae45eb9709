/*
 * Shows recent chat groups from the local database first, then asks for the latest contacts page
 * by page. Results come back through onLoadResponse or finishLoading. A ScrollListener tracks
 * paging and triggers onLoadMore. initViews must create the adapter and scroll listener before
 * initListeners. initListeners registers the receiver and calls onRefresh, and onRefresh sets
 * loading on the scroll listener. In forward mode the options menu is hidden and taps toggle
 * selection in ChatForwardActivity.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.ChatForwardActivity;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.adapter.ChatRecentAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatResponse;
import com.zalroria.android.ui.chat.receiver.GroupReceiver;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class ChatRecentFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, ScrollListener.OnLoadMoreListener,
        ChatRecentAdapter.OnItemClickListener
{
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private ScrollListener scrollListener;
    private ChatRecentAdapter adapter;
    private GroupReceiver groupReceiver;

    /**
     * Page 1 restarts paging and stores its groups in the database. A page is shown only if it is
     * no higher than the page the scroll listener has reached. For example, with the listener on
     * page 2, a page 3 reply is parsed but not shown.
     */
    private void handleResponse(String source)
    {
        ChatResponse response = ChatResponse.parse(source);
        List<ChatGroup> groups = response.getFirstPayload().getGroupInfo();
        // The page number comes from the response id, and a non-numeric id throws
        // NumberFormatException.
        int page = Integer.parseInt(response.getId());
        if (page == 1) scrollListener.reset();
        if (page == 1) ChatGroup.insertGroups(groups);
        if (page <= scrollListener.getPage()) showGroups(groups);

        // The count is updated on every response, including ignored pages.
        mProgressLayout.showResult(adapter.getItemCount());
    }

    private ChatForwardActivity getForwardActivity()
    {
        return (ChatForwardActivity) getActivity();
    }

    private boolean isForward()
    {
        return getArguments().getBoolean("forward");
    }

    public static ChatRecentFragment newInstance(boolean forward)
    {
        Bundle args = new Bundle();
        args.putBoolean("forward", forward);
        ChatRecentFragment fragment = new ChatRecentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadRecent()
    {
        // Cached groups are passed through the same path as server pages, so they are sorted and
        // paged the same way.
        showGroups(AppDatabase.getInstance().getChatGroupDao().findRecent());
    }

    private void showGroups(List<ChatGroup> groups)
    {
        // The list is sorted in place by date before it reaches the scroll listener.
        ChatGroup.GroupSorter.sortByDate(groups);
        scrollListener.setData(groups);
        // Unread counts are saved after the adapter receives the new groups.
        adapter.saveUnreadCount();
    }

    private void setupRecyclerView()
    {
        adapter = new ChatRecentAdapter(isForward());
        // The scroll listener wraps this fragment and the adapter and is attached below, so
        // onLoadMore fires from scrolling.
        scrollListener = new ScrollListener(this, adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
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
        groupReceiver = GroupReceiver.create(adapter).registerForRecent(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setClickListener(this);
        // The first server request starts once listeners and the receiver are in place.
        onRefresh();
    }

    @Override
    protected void initViews()
    {
        mSwipeRefreshLayout.setRefreshing(true);
        setHasOptionsMenu(!isForward());
        setupRecyclerView();
        loadRecent();
    }

    public void refreshList()
    {
        adapter.notifyDataSetChanged();
    }

    public void finishLoading()
    {
        // Called when a load fails. It releases the scroll listener so paging can try again, stops
        // the spinner and shows the current count.
        scrollListener.loadFailed();
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressLayout.showResult(adapter.getItemCount());
    }

    public void onLoadResponse(final String response)
    {
        mSwipeRefreshLayout.setRefreshing(false);
        // Loading is cleared before handleResponse, which may reset the listener for page 1.
        scrollListener.stopLoading();
        handleResponse(response);
    }

    @Override
    public void onGroupClick(ChatGroup group)
    {
        ChatContentActivity.open(getActivity(), group);
    }

    @Override
    public void onGroupSelect(ChatGroup group)
    {
        getForwardActivity().toggleGroup(group);
        adapter.toggleChecked(group);
    }

    @Override
    public void onLoadMore(int page)
    {
        // The next page is requested relative to the adapter's penultimate id.
        ChatUtil.queryLastContactsOf(adapter.getPenultimateId(), page);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unregisters the receiver registered in initListeners for this view.
        getActivity().unregisterReceiver(groupReceiver);
    }

    @Override
    public void onRefresh()
    {
        // The scroll listener is marked busy before the page-1 query is sent.
        scrollListener.setLoading(true);
        ChatUtil.queryLastContacts();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears the selected group when the user returns to this list.
        adapter.setSelectedId(null);
    }
}

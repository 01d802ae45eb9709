/*
 * Fetches the chat messages that mention the user from chatMentionList.do and lists them. Tapping
 * a row opens its chat group. initViews shows the loading state, creates the adapter and starts
 * the request. The callback replaces the adapter's messages and updates the progress layout. A
 * swipe repeats the same request.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.adapter.ChatMentionAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatResponse;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatMentionFragment extends BaseFragment
{
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private ChatMentionAdapter adapter;

    private AsyncTaskRunnerCallback createRunnerCallback()
    {
        // Unlike the line list's callback, this one is built with the activity.
        return new AsyncTaskRunnerCallback(getActivity())
        {
            @Override
            public void onError(String source)
            {
                mSwipeRefreshLayout.setRefreshing(false);
                // On error the progress layout shows an error state instead of a count, whatever
                // rows the adapter already holds.
                mProgressLayout.showError();
            }

            @Override
            public void onSuccess(String source)
            {
                // The whole message list is replaced by the parsed payload, so a refresh never
                // appends duplicates.
                adapter.setMessages(ChatResponse.parse(source).getPayload());
                mProgressLayout.showResult(adapter.getItemCount());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    private void loadMentions()
    {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createRunnerCallback());
        Cloud.getInstance().request("chatMentionList.do", instruction);
    }

    private void openChat(ChatGroup group)
    {
        // The chat opens with the boolean argument set to true.
        ChatContentActivity.openChat(getActivity(), group, true);
    }

    public static ChatMentionFragment newInstance()
    {
        // There are no arguments, but an empty bundle still gives getArguments a non-null value.
        Bundle args = new Bundle();
        ChatMentionFragment fragment = new ChatMentionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView()
    {
        adapter = new ChatMentionAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_container_refresh;
    }

    @Override
    protected void initListeners()
    {
        // Method references route the swipe to loadMentions and row taps to openChat.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadMentions);
        adapter.setOnItemClickListener(this::openChat);
    }

    @Override
    protected void initViews()
    {
        // The first load uses the progress layout's loading view rather than the swipe spinner.
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadMentions();
    }
}

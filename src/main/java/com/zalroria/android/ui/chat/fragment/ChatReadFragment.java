/*
 * Lists the users parsed from a JSON string passed in through the "result" argument, with no
 * network request. Tapping a user opens the organisation tree at that user's account.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.adapter.ChatReadAdapter;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.profile.ProfileUtil;
import com.zalroria.android.utils.ResUtil;

public class ChatReadFragment extends BaseFragment
{
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private ChatReadAdapter adapter;

    private String getResult()
    {
        // The result is null if the fragment was built without newInstance, and how fromJsonList
        // handles that is up to ChatUser.
        return getArguments().getString("result");
    }

    private void openProfile(ChatUser user)
    {
        ProfileUtil.openOrgTree(getActivity(), user.getAccount());
    }

    public static ChatReadFragment newInstance(final String result)
    {
        Bundle args = new Bundle();
        ChatReadFragment fragment = new ChatReadFragment();
        args.putString("result", result);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView()
    {
        adapter = new ChatReadAdapter();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // With clipToPadding off, rows scroll into the 8 dp top and bottom padding instead of
        // being cut off at its edge.
        mRecyclerView.setClipToPadding(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setPadding(0, ResUtil.dpToPx(8), 0, ResUtil.dpToPx(8));
        // The data is set once here, and the adapter's listener is attached afterwards in
        // initListeners.
        adapter.setUsers(ChatUser.fromJsonList(getResult()));
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners()
    {
        // The listener is set after setupRecyclerView, which has already created the adapter.
        adapter.setListener(this::openProfile);
    }

    @Override
    protected void initViews()
    {
        setupRecyclerView();
    }
}

/*
 * Lists the files shared in one chat group, filtered by the type given in the "type" argument. The
 * group id is read from the hosting activity's intent, not from the fragment's arguments. For the
 * "image" type the list is a three-column grid and the adapter runs in image mode; other types use
 * a plain vertical list. One request to chatGroupFile.do sends both values, and the callback
 * replaces the adapter's files. Tapping an image opens the image viewer at that position, and
 * tapping a file opens its action menu.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.adapter.ChatSharedAdapter;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class ChatSharedFragment extends BaseFragment
{
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    private ChatSharedAdapter adapter;

    private AsyncTaskRunnerCallback createRunnerCallback()
    {
        // The callback is built with the activity, and its error branch uses the returned text as
        // a toast message.
        return new AsyncTaskRunnerCallback(getActivity())
        {
            @Override
            public void onError(String source)
            {
                mProgressLayout.showError();
                // The error text from the request is shown to the user exactly as received.
                Utils.showToast(source);
            }

            @Override
            public void onSuccess(String source)
            {
                adapter.replaceFiles(AttachFile.parseList(source));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private String getGid()
    {
        // The host activity must carry "gid" in its intent, or null is sent as the parameter.
        return getActivity().getIntent().getStringExtra("gid");
    }

    private void loadFiles()
    {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("gid", getGid());
        instruction.addParam("msgType", getType());
        instruction.setCallback(createRunnerCallback());
        Cloud.getInstance().request("chatGroupFile.do", instruction);
    }

    private String getType()
    {
        return getArguments().getString("type");
    }

    private boolean isImage()
    {
        // Only the exact string "image" selects image mode, and a missing "type" argument throws
        // NullPointerException here.
        return getType().equals("image");
    }

    public static ChatSharedFragment newInstance(final String type)
    {
        Bundle args = new Bundle();
        args.putString("type", type);
        ChatSharedFragment fragment = new ChatSharedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupLayoutManager()
    {
        // Runs once from initViews, so the spacing decoration is added once.
        if (!isImage()) mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        else
        {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 2));
        }
    }

    private void setupAdapter()
    {
        // The adapter gets the same image flag as the layout manager, so item views match the grid
        // or list.
        adapter = new ChatSharedAdapter(isImage());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners()
    {
        adapter.setClickListener(new ChatSharedAdapter.OnItemClickListener()
        {
            @Override
            public void onImagesClick(List images, int position)
            {
                AttachUtil.openImageList(images, position);
            }

            @Override
            public void onFileClick(AttachFile file)
            {
                AttachUtil.showActionMenu(getActivity(), file);
            }
        });
    }

    @Override
    protected void initViews()
    {
        // The loading state stays until the callback shows either a result or an error.
        mProgressLayout.showLoading();
        // The layout manager is set before the adapter and before the request starts.
        setupLayoutManager();
        setupAdapter();
        loadFiles();
    }
}

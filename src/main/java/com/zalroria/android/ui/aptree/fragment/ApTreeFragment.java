/*
 * Shows an application tree fetched from a URL in a pull-to-refresh list. initViews shows the
 * loading state, creates the folder history, builds the adapter and requests the top level. Every
 * request, for the top level or for a folder's apDn, goes through requestTree, and its callback
 * replaces the whole list with the level it gets back. Folder clicks record the apDn and load that
 * folder's children. reset returns to the top level when a folder was opened. Item clicks open the
 * entry in a browser or custom tab, or show a notice, depending on its type.
 */
package com.zalroria.android.ui.aptree.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.aptree.adapter.ApTreeAdapter;
import com.zalroria.android.ui.aptree.model.ApTree;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.web.WebActivity;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class ApTreeFragment extends BaseFragment implements ApTreeAdapter.OnItemClickListener {

    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private ApTreeAdapter adapter;
    // apDn values of the folders opened so far
    private List openedFolders;

    /**
     * Requests the top level by sending no apDn. It does not clear openedFolders, so after a swipe
     * refresh hasOpenedFolder can still return true.
     */
    private void reload() {
        requestTree(null);
    }

    private void requestTree(String apDn) {
        final CloudInstruction instruction = new CloudInstruction();
        // The parameter is added only when apDn is non-null, so a null apDn yields the root tree.
        instruction.addParamIf(apDn != null, "apDn", apDn);
        instruction.setCallback(createCallback());
        Cloud.getInstance().request(getUrl(), instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        // Both outcomes stop the swipe spinner, so it ends whether or not a swipe started the
        // request.
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String msg) {
                Utils.showToast(msg);
                mProgressLayout.showError();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String data) {
                adapter.setItems(ApTree.parseTree(data));
                mProgressLayout.showResult(adapter.getItemCount());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    /**
     * Stores the URL in the arguments, where getUrl reads it back. A fragment created without this
     * factory has no arguments, and getUrl would then throw.
     */
    public static ApTreeFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        ApTreeFragment fragment = new ApTreeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new ApTreeAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh;
    }

    @Override
    protected void initListeners() {
        // adapter is created in setupRecyclerView, so this needs initViews to have run first.
        adapter.setOnItemClickListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this::reload);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        // Must exist before reload, since hasOpenedFolder and reset read it.
        openedFolders = new ArrayList<>();

        setupRecyclerView();

        reload();
    }

    public boolean hasOpenedFolder() {
        return openedFolders.size() > 0;
    }

    public String getUrl() {
        return getArguments().getString("url");
    }

    /**
     * Only when a folder was opened does this clear the history and reload the top level;
     * otherwise no request is made.
     */
    public void reset() {
        if (openedFolders.isEmpty()) {
            return;
        }

        openedFolders.clear();

        reload();
    }

    @Override
    public void onItemOpen(ApTree apTree) {
        // An SSO link is checked first, so a URL containing ssoIndex.do wins over any type.
        // Otherwise type "4" or any type not ending in 2, such as "1", opens a custom tab, and a
        // type like "12" shows the notice.
        if (apTree.isSsoLink()) {
            if (Setting.useInAppBrowser()) {
                WebActivity.startDefault(getActivity(), apTree.getDisplayName(), apTree.getUrl());
            } else {
                IntentUtil.requestLoginToken(getActivity(), apTree.getUrl());
            }
        } else if (apTree.isTypeFour() || !apTree.isTypeTwo()) {
            IntentUtil.openCustomTab(getActivity(), apTree.getUrl());
        } else {
            Utils.showToast("您第一次登入此系統，請先至入口網輸入系統資料。");
        }
    }

    @Override
    public void onFolderClick(ApTree apTree) {
        // The apDn is recorded before the request, so hasOpenedFolder is true while the request is
        // pending or even if it fails.
        openedFolders.add(apTree.getApDn());
        requestTree(apTree.getApDn());
    }


}

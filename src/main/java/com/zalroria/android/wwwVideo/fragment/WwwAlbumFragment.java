/*
 * Shows a list of albums fetched from the cloud endpoint and opens an album screen when a row is
 * tapped. initViews shows the loading state, builds the RecyclerView with its adapter and sends
 * one request. Its callback fills the adapter and switches the progress layout to content, or to
 * the error state with a toast. The click listener set in initListeners relies on the adapter that
 * setupRecyclerView creates.
 */
package com.zalroria.android.wwwVideo.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.DividerItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.Utils;
import com.zalroria.android.wwwVideo.WwwAlbumActivity;
import com.zalroria.android.wwwVideo.adapter.WwwAlbumAdapter;
import com.zalroria.android.wwwVideo.model.WwwAlbum;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwAlbumFragment extends BaseFragment {

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private WwwAlbumAdapter adapter;

    public WwwAlbumFragment() {
    }

    public static WwwAlbumFragment newInstance() {
        return new WwwAlbumFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners() {
        // Needs adapter to exist already, so this must run after initViews; otherwise adapter is
        // null and this call throws a NullPointerException.
        adapter.setOnItemClickListener(new WwwAlbumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(WwwAlbum item) {
                Intent intent = new Intent(getActivity(), WwwAlbumActivity.class);
                // Both extras carry the album name, so the opened screen receives the same value
                // under "title" and "album".
                intent.putExtra("title", item.getAlbum());
                intent.putExtra("album", item.getAlbum());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();

        setupRecyclerView();
        // The request is sent once per view setup; after an error nothing here asks again, and the
        // layout stays on its error state.
        loadAlbumTypes();
    }

    private void setupRecyclerView() {
        adapter = new WwwAlbumAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadAlbumTypes() {
        CloudInstruction ins = new CloudInstruction();
        ins.setCallback(createLoadCallback());
        Cloud.getInstance().request("vAlbumTypeList.do", ins);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String msg) {
                mProgressLayout.showError();
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // Parsed albums reach the adapter before the content view is shown, so the list is
                // already filled when it appears.
                adapter.addAlbums(WwwAlbum.parseList(result));
                mProgressLayout.showContent();
            }
        };
    }
}

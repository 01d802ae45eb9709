/*
 * Shows a list of flows that are either the user's own or waiting for them, chosen by a mine flag
 * in the fragment arguments. initData shows the loading state, creates the adapter and the
 * RecyclerView setup, then requests the list. The load callback fills the adapter and switches the
 * progress layout to the result or to the error state. A tapped row opens FlowContentActivity. An
 * OK result coming back reloads the list.
 */
package com.zalroria.android.ui.flow.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.flow.FlowContentActivity;
import com.zalroria.android.ui.flow.adapter.FlowAdapter;
import com.zalroria.android.ui.flow.model.Flow;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class FlowFragment extends BaseFragment {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private FlowAdapter adapter;

    /**
     * On error the layout shows its error state and the message is toasted. On success the JSON is
     * parsed into flows, the adapter's items are replaced, and showResult gets the new item count.
     */
    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String msg) {
                mProgressLayout.showError();
                Utils.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                adapter.setItems(Flow.parseFlows(json));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private void loadList() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.setCallback(createCallback());
        // The endpoint depends on mine, and the answer comes back through the callback built
        // above.
        Cloud.getInstance().request(getListUrl(), cloudInstruction);
    }

    private String getListUrl() {
        // mine picks flowSendList.do, otherwise flowTodoList.do.
        return isMine() ? "flowSendList.do" : "flowTodoList.do";
    }

    private boolean isMine() {
        // getArguments is null unless arguments were set, so the fragment must be built through
        // newInstance or given a bundle with "mine".
        return getArguments().getBoolean("mine");
    }

    private void openFlow(Flow flow) {
        // The same mine flag goes to the content screen, so it opens in the same mode as this
        // list.
        FlowContentActivity.start(this, flow, isMine());
    }

    public static FlowFragment newInstance(boolean mine) {
        Bundle arg = new Bundle();
        arg.putBoolean("mine", mine);
        FlowFragment fragment = new FlowFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Creates the adapter that initListeners and the load callback use.
     */
    private void setupRecyclerView() {
        adapter = new FlowAdapter(isMine());
        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners() {
        // adapter is created in setupRecyclerView, so initListeners needs that to have run first,
        // or this line throws.
        adapter.setOnItemClickListener(flow -> openFlow(flow));
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, whatever the requestCode; a cancel or any other result keeps the
        // current list.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        mProgressLayout.showLoading();
        loadList();
    }
}

/*
 * Shows a pull-to-refresh list of forum subjects fetched from one of two endpoints, chosen by the
 * boolean "response" argument that newInstance stores. initData shows the loading state, builds
 * the adapter with the same flag and sends a request with no delay. initListeners sends a request
 * with a 1000 ms delay on each pull, and opens the content screen for a tapped subject. Every
 * request gets its own callback, which parses the reply into ForumSubject objects, hands them to
 * the adapter and stops the refresh spinner.
 */
package com.zalroria.android.ui.forum.fragment;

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
import com.zalroria.android.ui.forum.ForumContentActivity;
import com.zalroria.android.ui.forum.adapter.ForumSubjectAdapter;
import com.zalroria.android.ui.forum.model.ForumSubject;
import com.github.androidprogresslayout.ProgressLayout;

public class ForumBoxFragment extends BaseFragment {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ForumSubjectAdapter adapter;
    private ForumSubjectAdapter getAdapter() {
        return adapter;
    }

    /**
     * A new callback is built for each request. On success it replaces the adapter's data with the
     * parsed list and passes the resulting item count to showResult. Both branches call
     * setRefreshing(false), so the spinner stops however the request ends. This includes the first
     * load, where no pull started it.
     */
    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onError(String response) {
                mProgressLayout.showError();
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String response) {
                getAdapter().setData(ForumSubject.parseList(response));
                mProgressLayout.showResult(getAdapter().getItemCount());
                mSwipeRefreshLayout.setRefreshing(false);
            }

        };
    }

    /**
     * When the flag is true the URL is "forumBoxResponse.do", otherwise "forumBox.do"; no other
     * endpoint is used.
     */
    private String getRequestUrl() {
        return isResponseMode() ? "forumBoxResponse.do" : "forumBox.do";
    }

    private boolean isResponseMode() {
        // Needs the arguments bundle to be set, as newInstance does. A bundle without the key
        // counts as false.
        return getArguments().getBoolean("response", false);
    }

    private void refresh() {
        // Pull-to-refresh sends a delay of 1000 ms. The first load in initData sends 0.
        requestData(1000);
    }

    private void openSubject(ForumSubject subject) {
        ForumContentActivity.startWithSubject(getActivity(), subject);
    }

    /**
     * Use this instead of the constructor, because the mode flag must live in the arguments bundle
     * for isResponseMode to read it later.
     */
    public static ForumBoxFragment newInstance(boolean response) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("response", response);

        ForumBoxFragment fragment = new ForumBoxFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        initRecyclerView();
        requestData(0);
    }

    private void initRecyclerView() {
        // initListeners reads adapter, so it only works after this has run.
        adapter = new ForumSubjectAdapter(isResponseMode());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The delay goes to CloudInstruction unchanged: 0 from initData, 1000 from refresh. Each call
     * builds its own instruction and callback, so two overlapping requests both write into the
     * adapter.
     */
    public void requestData(int delayMillis) {
        CloudInstruction cloudInstruction = new CloudInstruction();
        cloudInstruction.setDelayMillis(delayMillis);
        cloudInstruction.setCallback(createCallback());

        Cloud.getInstance().request(getRequestUrl(), cloudInstruction);
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });

        adapter.setOnItemClickListener((subject) -> {
            openSubject(subject);
        });
    }

}

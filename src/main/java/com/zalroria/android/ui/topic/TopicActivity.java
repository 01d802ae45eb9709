/*
 * Lists forum topics from the forumMain.do request in a pull-to-refresh RecyclerView. initData
 * shows the loading state, builds the adapter and issues the first load. The same loadTopics runs
 * on a swipe and whenever a child screen returns RESULT_OK. Tapping a topic opens
 * TopicSubjectActivity, and submitting a search query opens TopicSearchActivity.
 */
package com.zalroria.android.ui.topic;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.topic.adapter.TopicAdapter;
import com.zalroria.android.ui.topic.model.Topic;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TopicActivity extends BaseActivity {
    private TopicAdapter adapter;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * On error, the spinner stops, the progress layout switches to its error state and the message
     * is shown in a dialog. On success, the parsed topics replace the adapter's list and the new
     * item count goes to showResult.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String pErrorMessage) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showDialog(pErrorMessage);
            }

            @Override
            public void onSuccess(String pResponse) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setTopics(Topic.parseList(pResponse));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private void loadTopics() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("forumMain.do", instruction);
    }

    private void openTopic(Topic pTopic) {
        TopicSubjectActivity.start(this, pTopic);
    }

    private void setupRecycler() {
        adapter = new TopicAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refresh;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void setupSearchView(Menu pMenu, SearchView pSearchView) {
        pSearchView.setOnQueryTextListener(new QueryTextListener(pSearchView) {
            @Override
            public void onQuerySubmit(String pQuery) {
                // Collapses the search action before leaving, so the search field is closed on
                // return.
                pMenu.findItem(R.id.action_search).collapseActionView();
                TopicSearchActivity.start(TopicActivity.this.getActivity(), pQuery);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Both listeners need the adapter, which setupRecycler creates inside initData, so
        // initData must have run before this.
        mSwipeRefreshLayout.setOnRefreshListener(this::loadTopics);
        adapter.setOnItemClickListener(this::openTopic);
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        setupRecycler();
        loadTopics();
    }

    @Override
    protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
        super.onActivityResult(pRequestCode, pResultCode, pData);

        // The request code is not checked: whichever child returns RESULT_OK, the spinner is
        // turned on by hand, since no swipe started it, and the list reloads.
        if (pResultCode == RESULT_OK) {
            mSwipeRefreshLayout.setRefreshing(true);
            loadTopics();
        }
    }

}

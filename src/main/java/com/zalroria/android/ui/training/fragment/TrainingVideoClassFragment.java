/*
 * Lists training video classes with keyword search, pull to refresh and page-by-page loading on
 * scroll. Two request paths use the same endpoint: requestByKeyword fetches without a page number
 * and replaces the adapter's list, while loadPage, triggered by the scroll listener, sends the
 * saved keyword plus a page number and hands results to the scroll listener. Search, refresh and
 * resume all store the keyword, issue a keyword request and then reset the scroll listener, so
 * later pages continue the new search. Tapping a class opens a web viewer if already applied,
 * otherwise the content screen.
 */
package com.zalroria.android.ui.training.fragment;

import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.ScrollListener;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.training.TrainingContentActivity;
import com.zalroria.android.ui.training.adapter.TrainingVideoClassAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.web.WebActivity;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingVideoClassFragment extends BaseFragment implements ScrollListener.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Last searched keyword, reused by every later page request; it is null until a search,
     * refresh or resume sets it.
     */
    private String keyword;

    /**
     * Built in initListeners from the adapter, so it needs setupRecyclerView to have run first.
     */
    private ScrollListener scrollListener;

    private TrainingVideoClassAdapter adapter;

    /**
     * Callback for scroll-driven page loads; unlike the keyword callback it reports to the scroll
     * listener on both outcomes.
     */
    private AsyncTaskRunnerCallback createPageCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String errorMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                // Tells the scroll listener the page did not arrive.
                scrollListener.loadFailed();
                Utils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Parsed classes go to the scroll listener, which was built with the adapter,
                // rather than straight into the adapter.
                scrollListener.setData(Training.parseTrainingList(response));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    /**
     * Callback for a fresh search: the result replaces the whole adapter list and the scroll
     * listener is left alone.
     */
    private AsyncTaskRunnerCallback createKeywordCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String errorMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setTrainings(Training.parseTrainingList(response));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private void requestByKeyword(String keyword) {
        mSwipeRefreshLayout.setRefreshing(true);
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("keyword", keyword);
        instruction.setCallback(createKeywordCallback());
        // No page parameter here, unlike loadPage.
        Cloud.getInstance().request("trainingVideoClassSearchList.do", instruction);
    }

    private void loadPage(int nextPage) {
        mSwipeRefreshLayout.setRefreshing(true);
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("keyword", keyword);
        // Page number sent as text, for example next 3 becomes "3".
        instruction.addParam("page", String.valueOf(nextPage));
        instruction.setCallback(createPageCallback());
        Cloud.getInstance().request("trainingVideoClassSearchList.do", instruction);
    }

    public static TrainingVideoClassFragment newInstance() {
        return new TrainingVideoClassFragment();
    }

    private void openTraining(Training training) {
        // Applied classes open the video page with the class id as classBranchID; others open the
        // content screen with a false flag.
        if (training.isApplied()) {
            WebActivity.startDefault(getActivity(), "教育訓練", "trainingVideoViewVideo.do?classBranchID=" + training.getId());
        } else {
            TrainingContentActivity.start(getActivity(), training.getId(), false);
        }
    }

    private void setupRecyclerView() {
        adapter = new TrainingVideoClassAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_search;
    }

    @Override
    protected void initListeners() {
        scrollListener = new ScrollListener(this, adapter);

        mRecyclerView.addOnScrollListener(scrollListener);

        // Clicks on a row receive that row's Training and route through openTraining.
        adapter.setOnItemClickListener(this::openTraining);

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initViews() {
        setHasOptionsMenu(true);
        setupRecyclerView();
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryCleared() {
                // Clearing the query goes back to an unfiltered list and restarts paging.
                keyword = "";
                requestByKeyword("");
                scrollListener.reset();
            }

            @Override
            public void onQuerySubmit(String newText) {
                keyword = newText;
                // The keyword is stored first so later pages use the same search.
                requestByKeyword(newText);
                scrollListener.reset();
            }
        });
    }

    @Override
    public void onLoadMore(int next) {
        loadPage(next);
    }

    /**
     * A refresh starts the list again from page 1, so a load-more still pending is forgotten.
     */
    private void prepareRefresh() {
        scrollListener.stopLoading();
    }

    @Override
    public void onRefresh() {
        prepareRefresh();
        keyword = "";
        requestByKeyword("");
        scrollListener.reset();
    }

    /**
     * Reloads on every resume, including the first; any search the user had entered is dropped and
     * the list restarts unfiltered.
     */
    @Override
    public void onResume() {
        super.onResume();
        prepareRefresh();
        keyword = "";
        requestByKeyword("");
        scrollListener.reset();
    }
}

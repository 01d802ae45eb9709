/*
 * Shows a refreshable list of records that the hosting TrainingStudentListActivity supplies; the
 * fragment never fetches data itself. A pull to refresh asks the activity to reload check-in
 * records, and the activity answers through showStudentList or showError, which both stop the
 * spinner and switch the progress layout. The adapter is only created in initViews, so those two
 * callbacks must not arrive before the views are set up.
 */
package com.zalroria.android.ui.training.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.training.TrainingStudentListActivity;
import com.zalroria.android.ui.training.adapter.TrainingStudentListAdapter;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class TrainingStudentListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TrainingStudentListAdapter adapter;

    /**
     * Throws ClassCastException if the fragment sits in any other activity.
     */
    private TrainingStudentListActivity getStudentListActivity() {
        return (TrainingStudentListActivity) getActivity();
    }

    public static TrainingStudentListFragment newInstance(boolean signed) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the flag survives recreation of the fragment.
        args.putBoolean("signed", signed);
        TrainingStudentListFragment fragment = new TrainingStudentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        adapter = new TrainingStudentListAdapter();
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
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
    }

    /**
     * Replaces the adapter's records, then reads the item count so the progress layout reflects
     * the new list, for example 0 after an empty list.
     */
    public void showStudentList(List records) {
        adapter.setRecords(records);
        mSwipeRefreshLayout.setRefreshing(false);
        mProgressLayout.showResult(adapter.getItemCount());
    }

    public void showError() {
        mProgressLayout.showError();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The reply comes back later through showStudentList or showError.
        getStudentListActivity().loadCheckInRecords();
    }
}

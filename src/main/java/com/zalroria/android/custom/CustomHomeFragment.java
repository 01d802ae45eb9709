/*
 * Three-column grid of home entries backed by a HomeAdapter, with pull-to-refresh and badge
 * updates. initViews registers for badge callbacks, builds the grid and starts a refresh. A
 * refresh resets HomeUtil's update times and asks it to refresh the table if due. The refreshBadge
 * callback then stops the spinner and redraws all badges. Registration lasts from initViews to
 * onDestroyView.
 */
package com.zalroria.android.custom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.home.HomeUtil;
import com.zalroria.android.ui.home.adapter.HomeAdapter;
import com.zalroria.android.ui.home.receiver.BadgeReceiver;

public class CustomHomeFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BadgeReceiver.Callback {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private HomeAdapter adapter;

    public static CustomHomeFragment newInstance() {
        return new CustomHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initViews() {
        BadgeReceiver.register(this);
        setupRecyclerView();
        // setupRecyclerView has to run first, because onRefresh hands the adapter to HomeUtil and
        // it would still be null otherwise.
        onRefresh();
    }

    @Override
    public void refreshBadge() {
        // This is the only place the spinner is stopped, so a pull stays visibly refreshing until
        // a badge callback arrives.
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.refreshAllBadges();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BadgeReceiver.unregister(this);
    }

    @Override
    public void onRefresh() {
        HomeUtil.resetUpdateTimes();
        HomeUtil.refreshTableIfDue(adapter);
    }

    private void setupRecyclerView() {
        adapter = new HomeAdapter(getActivity());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges are redrawn on every resume, not only when a badge callback arrives.
        adapter.refreshAllBadges();
        HomeUtil.showUpgradeDialog(getActivity());
    }
}

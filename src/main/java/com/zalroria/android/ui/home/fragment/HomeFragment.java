/*
 * Home screen fragment that shows the user's given name and avatar above a three-column grid of
 * home items fed by HomeAdapter. initViews builds the grid and registers with BadgeReceiver, which
 * calls back refreshBadge; onDestroyView unregisters it. Pull-to-refresh and onResume both ask
 * HomeUtil to reload the avatar and the table when due, but onRefresh resets HomeUtil's update
 * times before those checks while onResume does not.
 */
package com.zalroria.android.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.home.HomeUtil;
import com.zalroria.android.ui.home.adapter.HomeAdapter;
import com.zalroria.android.ui.home.receiver.BadgeReceiver;
import com.zalroria.android.ui.profile.ProfileActivity;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.Prefers;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BadgeReceiver.Callback {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;

    /**
     * Assigned only in setupRecyclerView, so refreshBadge and onResume rely on initViews having
     * run first.
     */
    private HomeAdapter adapter;

    private void setupRecyclerView() {
        adapter = new HomeAdapter(getActivity());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Lays the items out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.head)
    public void onHead() {
        ProfileActivity.start(getActivity());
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
        mName.setText(Prefers.getGivenName());
        BadgeReceiver.register(this);

        HomeUtil.resetUpdateTimes();
        setupRecyclerView();
    }

    /**
     * BadgeReceiver callback; it ends the spinner shown by a pull-to-refresh and then redraws
     * every badge in the grid.
     */
    @Override
    public void refreshBadge() {
        mSwipeRefreshLayout.setRefreshing(false);
        adapter.refreshAllBadges();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts; only the result code decides whether the avatar is reloaded.
        if (resultCode == Activity.RESULT_OK) {
            ImageUtil.loadOwnAvatar(mHead);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews.
        BadgeReceiver.unregister(this);
    }

    @Override
    public void onRefresh() {

        // Unlike onResume, resets the update times before the due checks.
        HomeUtil.resetUpdateTimes();
        HomeUtil.refreshPhotoIfDue(mHead);
        HomeUtil.refreshTableIfDue(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        adapter.refreshAllBadges();

        // 主動輪詢動態浮標
        HomeUtil.updateBadger();

        HomeUtil.refreshPhotoIfDue(mHead);        // 更新大頭貼
        HomeUtil.refreshTableIfDue(adapter);      // 更新主頁

        HomeUtil.showUpgradeDialog(getActivity());   // 顯示「舊版 APP 升級提示」
    }

}

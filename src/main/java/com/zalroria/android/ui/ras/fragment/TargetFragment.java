/*
 * Shows the list of targets, loaded once from the target list URL, with the search action hidden.
 * initViews shows loading, builds the list and sends the request. On success the response is
 * parsed by TargetType.parseList into the adapter, and the progress layout is set from the
 * adapter's item count. On error the layout shows its error state and a dialog shows the message.
 * Tapping a target opens RasTargetGroupActivity with the target's name and id.
 */
package com.zalroria.android.ui.ras.fragment;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.ras.RasTargetGroupActivity;
import com.zalroria.android.ui.ras.adapter.TargetAdapter;
import com.zalroria.android.ui.ras.bean.Target;
import com.zalroria.android.ui.ras.bean.TargetType;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * 组别
 */
public class TargetFragment extends BaseFragment {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in setupList. initListeners and the callback rely on it already existing.
     */
    private TargetAdapter adapter;

    public static TargetFragment newInstance() {
        return new TargetFragment();
    }

    /**
     * The receiving activity gets the target name as "title" and the id as "targetId".
     */
    private void openTargetGroup(Target target) {
        Intent intent = new Intent(getActivity(), RasTargetGroupActivity.class);
        intent.putExtra("title", target.getTargetName());
        intent.putExtra("targetId", target.getTargetId());
        startActivity(intent);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onSuccess(String response) {
                adapter.setData(TargetType.parseList(response));
                // showResult runs after setData, so the count it receives reflects the freshly
                // parsed list.
                mProgressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showDialog(error);
            }
        };
    }

    /**
     * The request carries no parameters, so the whole list is fetched each time.
     */
    private void requestTargets() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback());
        Cloud.getInstance().request(RasConstant.targetListUrl, instruction);
    }

    private void setupList() {
        adapter = new TargetAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setClipToPadding(false);
        // Bottom padding is 12dp here, with clipToPadding off so rows can scroll through it.
        mRecyclerView.setPadding(0, 0, 0, ResUtil.dpToPx(12));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_ras;
    }

    @Override
    protected void initListeners() {
        adapter.setListener(this::openTargetGroup);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setHasOptionsMenu(true);
        setupList();
        requestTargets();
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // The shared menu_ras menu is kept, but its search item is hidden and no query listener is
        // attached.
        menu.findItem(R.id.action_search).setVisible(false);
    }
}

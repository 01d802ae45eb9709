/*
 * Shows the trainings open for application, loaded from trainingApplyListApp.do into a
 * RecyclerView with pull-to-refresh. initData shows the loading state, builds the adapter and
 * sends the first request. initListeners then wires refresh and item taps, and it uses the
 * adapter, so setupRecyclerView must already have run. Every response goes through one callback
 * that stops the spinner and either shows the error or replaces the list. A tap opens the training
 * content directly, or a two-entry option dialog when Product.isWra() is true, and a child screen
 * that returns RESULT_OK triggers a reload.
 */
package com.zalroria.android.ui.training.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.training.TrainingContentActivity;
import com.zalroria.android.ui.training.TrainingStudentListActivity;
import com.zalroria.android.ui.training.adapter.TrainingApplyAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingApplyFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TrainingApplyAdapter adapter;

    /**
     * A fresh callback is built for each request, and both paths clear the swipe spinner so a
     * refresh never stays spinning. On success the adapter's whole content is replaced with the
     * parsed list and the progress layout is given the item count, so an empty response reaches
     * showResult with zero.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String errMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(errMsg);
            }

            @Override
            public void onSuccess(String result) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setItems(Training.parseTrainingList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    /**
     * Used for the first load, for swipe refresh and after a RESULT_OK return; it does not start
     * the spinner itself, so onActivityResult turns it on before calling.
     */
    private void loadApplyList() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("trainingApplyListApp.do", instruction);
    }

    /**
     * Reads the flag that newInstance stores; a fragment built without those arguments would get
     * null from getArguments here.
     */
    private boolean isManager() {
        return getArguments().getBoolean("mgr");
    }

    private void openTrainingContent(Training training) {
        TrainingContentActivity.startFromFragment(this, training, isManager());
    }

    private void onOptionSelected(Training training, MaterialDialog dialog, View view, int which, CharSequence text) {
        handleOption(training, which);
    }

    public static TrainingApplyFragment newInstance(boolean isManager) {
        Bundle args = new Bundle();
        args.putBoolean("mgr", isManager);

        TrainingApplyFragment fragment = new TrainingApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position 0 opens the training content just as a direct tap does, and position 1 opens the
     * student list keyed by the training's tcbId; any other position does nothing, so these cases
     * must follow the order of R.array.select_training_apply.
     */
    private void handleOption(Training training, int which) {
        switch (which) {
            case 0:
                TrainingContentActivity.startFromFragment(this, training, isManager());
                break;

            case 1:
                TrainingStudentListActivity.startFromFragment(this, training.getTcbId());
                break;
        }
    }

    private void setupRecyclerView() {
        adapter = new TrainingApplyAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    private void showOptionsDialog(Training training) {
        new MaterialDialog.Builder(getActivity())
                .title(training.getClassName())
                .items(R.array.select_training_apply)
                .itemsCallback((dialog, view, which, text) -> onOptionSelected(training, dialog, view, which, text))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh;
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(this::loadApplyList);

        if (Product.isWra()) {
            adapter.setOnItemClickListener(this::showOptionsDialog);
        } else {
            adapter.setOnItemClickListener(this::openTrainingContent);
        }
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();

        setupRecyclerView();
        loadApplyList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled child screen, leaves the list as it
        // is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // The spinner is turned on here because this reload does not come from the swipe gesture,
        // and the load callback turns it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        loadApplyList();
    }
}

/*
 * Lists food-type statistics for one training class by department, and opens that department's
 * students when a row is tapped. initViews shows loading, sets up the adapter and requests the
 * statistics by the tcbId extra. The callback fills the adapter and hands its item count to the
 * progress layout. The same tcbId goes on to the student screen together with the chosen
 * department.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.training.adapter.TrainingFoodDeptAdapter;
import com.zalroria.android.ui.training.model.TrainingFoodDept;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingFoodDeptActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TrainingFoodDeptAdapter mFoodAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        // Uses the adapter made in initViews, so initViews must run before listeners are attached.
        mFoodAdapter.setOnItemClickListener(this::openStudents);
    }

    @Override
    protected void initViews() {

        mProgressLayout.showLoading();
        setupRecyclerView();
        loadFoodStats();
    }

    private void setupRecyclerView() {

        mFoodAdapter = new TrainingFoodDeptAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mFoodAdapter);
    }

    private void loadFoodStats() {

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", getTcbId());
        instruction.setCallback(createStatCallback());

        Cloud.getInstance().request("trainingFoodTypeStat.do", instruction);
    }

    private AsyncTaskRunnerCallback createStatCallback() {

        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String error) {
                // On error the list stays empty, the layout shows its error state and the message
                // appears as a toast.
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                mFoodAdapter.setItems(TrainingFoodDept.parseTrainingFoodDeptList(result));
                // The count is read back from the adapter after setItems, so it matches what was
                // loaded.
                mProgressLayout.showResult(mFoodAdapter.getItemCount());
            }
        };
    }

    private void openStudents(TrainingFoodDept dept) {
        TrainingFoodStudentActivity.start(this, getTcbId(), dept);
    }

    private String getTcbId() {
        return getIntent().getStringExtra("tcbId");
    }

    public static void start(Activity activity, String tcbId) {

        Intent intent = new Intent(activity, TrainingFoodDeptActivity.class);
        intent.putExtra("tcbId", tcbId);
        // Started without a request code, so no result comes back to the caller.
        activity.startActivity(intent);
    }
}

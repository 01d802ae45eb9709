/*
 * Shows a list of students for one department of one training, fetched from the server. The static
 * start method puts the training id, the department code and the department description into the
 * intent. initViews shows the loading state, builds the list, then sends one request carrying both
 * ids. The callback either shows the error state with a toast, or fills the adapter and passes the
 * item count to the progress layout.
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
import com.zalroria.android.ui.training.adapter.TrainingFoodStudentAdapter;
import com.zalroria.android.ui.training.model.TrainingFoodDept;
import com.zalroria.android.ui.training.model.TrainingStudent;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingFoodStudentActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private TrainingFoodStudentAdapter adapter;

    /**
     * The department's description goes into the "title" extra and its code into "deptOu"; both
     * ids are read back from the intent only when the request is built.
     */
    public static void start(Activity activity, String tcbId, TrainingFoodDept dept) {
        Intent intent = new Intent(activity, TrainingFoodStudentActivity.class);
        intent.putExtra("title", dept.getDeptOuDesc());
        intent.putExtra("deptOu", dept.getDeptOu());
        intent.putExtra("tcbId", tcbId);
        activity.startActivity(intent);
    }

    private String getTcbId() {
        return getIntent().getStringExtra("tcbId");
    }

    private String getDeptOu() {
        return getIntent().getStringExtra("deptOu");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initViews() {
        // Loading is shown before the request starts, and the callback later replaces it with
        // either the error state or the result state.
        mProgressLayout.showLoading();
        setupRecyclerView();
        requestStudents();
    }

    private void setupRecyclerView() {
        // The adapter is created here, so this must run before requestStudents, whose success
        // callback writes into it.
        adapter = new TrainingFoodStudentAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void requestStudents() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", getTcbId());
        instruction.addParam("deptOu", getDeptOu());
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("trainingFoodTypeStat.do", instruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                // The raw response text is parsed into students, and the resulting count, zero
                // included, is what the progress layout receives.
                adapter.setItems(TrainingStudent.parseList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }
}

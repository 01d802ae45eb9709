/*
 * Lists the application records of one training, given only its training id. initViews shows the
 * loading state, builds the list, then requests the records. The callback shows the error state
 * and a toast on failure, or parses the response into records and passes their count to the
 * progress layout.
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
import com.zalroria.android.ui.training.adapter.TrainingRecordAdapter;
import com.zalroria.android.ui.training.model.TrainingRecord;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private TrainingRecordAdapter adapter;

    /**
     * Only the training id travels in the intent, and the server request uses it as its sole
     * parameter.
     */
    public static void start(Activity activity, String tcbId) {
        Intent intent = new Intent(activity, TrainingRecordActivity.class);
        intent.putExtra("tcbId", tcbId);
        activity.startActivity(intent);
    }

    private String getTcbId() {
        return getIntent().getStringExtra("tcbId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initViews() {
        // Loading is shown first; one of the two callback paths later replaces it.
        mProgressLayout.showLoading();
        setupRecyclerView();
        requestRecord();
    }

    /**
     * Must run before requestRecord, because the success callback writes into the adapter created
     * here.
     */
    private void setupRecyclerView() {
        adapter = new TrainingRecordAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void requestRecord() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", getTcbId());
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("trainingApplyRecordCheckStatusApp.do", instruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String result) {
                // An empty parsed list still reaches showResult, with a count of zero.
                adapter.setRecords(TrainingRecord.parseList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }
}

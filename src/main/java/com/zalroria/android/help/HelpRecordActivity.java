/*
 * Lists the user's past help messages. initViews shows the loading state, builds the adapter and
 * then requests the list. initListeners attaches the item click handler to that same adapter, so
 * it needs the adapter that initViews creates. The reply either fills the adapter and moves the
 * progress layout to its result state, or shows the error state with a toast. Tapping a row opens
 * the detail screen for that record's id.
 */
package com.zalroria.android.help;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.help.adapter.HelpRecordAdapter;
import com.zalroria.android.help.model.HelpRecord;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class HelpRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private HelpRecordAdapter adapter;

    private AsyncTaskRunnerCallback createListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String rawResult) {
                mProgressLayout.showError();
                Utils.showToast(rawResult);
            }

            @Override
            public void onSuccess(String rawResult) {
                adapter.updateRecords(HelpRecord.parseList(rawResult));
                // The item count is read after the update, so an empty reply is passed on as a
                // count of zero.
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private void requestList() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("emergencyRescueApiReturnList.do", instruction);
    }

    private void openDetail(HelpRecord record) {
        HelpRecordContentActivity.start(this, record.getId());
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HelpRecordActivity.class));
    }

    private void initRecyclerView() {
        adapter = new HelpRecordAdapter();
        // Tells RecyclerView that changes to the content do not change its own size, so it can
        // skip relaying out the list bounds.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::openDetail);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        initRecyclerView();
        requestList();
    }
}

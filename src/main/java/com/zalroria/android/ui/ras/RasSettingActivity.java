/*
 * Shows a list of targets with their push settings and sends a change back to the server when the
 * user edits one. initData shows a loading state, creates the adapter and starts the list request,
 * and the callback then fills the adapter and replaces the loading state. initListeners hooks the
 * adapter's change events to pushTargetConfig.
 */
package com.zalroria.android.ui.ras;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.ras.adapter.SettingAdapter;
import com.zalroria.android.ui.ras.bean.Target;
import com.zalroria.android.ui.ras.bean.TargetType;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class RasSettingActivity extends BaseActivity {
    private SettingAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ras_setting;
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        setupRecyclerView();
        fetchSettings();
    }

    @Override
    protected void initListeners() {
        // adapter is null until setupRecyclerView runs from initData, so this must run after it.
        adapter.setListener(this::pushTargetConfig);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onSuccess(String result) {
                // The whole response string is parsed into a list that replaces the adapter's
                // data.
                adapter.setData(TargetType.parseList(result));
                // Passes the parsed item count, which may be zero, to the progress layout.
                mProgressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onError(String error) {
                // On failure the list keeps its previous contents and the error text is shown in a
                // dialog.
                mProgressLayout.showError();
                Utils.showDialog(error);
            }
        };
    }

    private void fetchSettings() {
        CloudInstruction config = new CloudInstruction();
        config.setCallback(createCallback());
        Cloud.getInstance().request(RasConstant.targetListUrl, config);
    }

    // Sends the changed push setting of a target; the response is not handled
    private void pushTargetConfig(Target target) {
        CloudInstruction config = new CloudInstruction();
        config.addParam("targetId", target.getTargetId());
        config.addIntParam("pushConfig", target.getPushConfig());
        Cloud.getInstance().request(RasConstant.targetPushConfigSaveUrl, config);
    }

    private void setupRecyclerView() {
        adapter = new SettingAdapter();
        // Tells the RecyclerView that adapter changes never resize the view itself, so it can skip
        // a full re-layout on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}

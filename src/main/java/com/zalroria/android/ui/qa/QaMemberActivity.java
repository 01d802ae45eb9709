/*
 * Shows the member list of one Q&A subject. start passes the subject id as the "id" extra, and
 * initViews shows the loading state, builds the list, then requests instantQaMemberList.do with
 * that id as subjectId. On success the callback parses the reply into QaMember items, hands them
 * to the adapter and appends the item count to the title. On failure it switches the progress
 * layout to its error state and toasts the message. The list loads once per launch, and nothing
 * here triggers a reload.
 */
package com.zalroria.android.ui.qa;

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
import com.zalroria.android.ui.qa.adapter.QaMemberAdapter;
import com.zalroria.android.ui.qa.model.QaMember;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class QaMemberActivity extends BaseActivity {

    /**
     * Created in setupRecyclerView, and the load callback writes into it, so it must exist before
     * loadMembers runs.
     */
    private QaMemberAdapter adapter;

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errorMessage) {
                mProgressLayout.showError();
                Utils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                adapter.setItems(QaMember.parseList(result));
                // The count is read after setItems, so the progress layout reflects the parsed
                // list, for example 0 when the reply holds no members.
                mProgressLayout.showResult(adapter.getItemCount());

                // Appends to the current title rather than replacing it: a title "Members" with 12
                // parsed items becomes "Members (12)".
                setTitle(getTitle() + " (" + adapter.getItemCount() + ")");
            }
        };
    }

    private String getExtraId() {
        // Returns null when the screen was started without the extra, and that value goes
        // unchanged into the subjectId parameter.
        return getIntent().getStringExtra("id");
    }

    @Override
    protected void initViews() {
        // The loading state goes up before the request, so the screen has a placeholder until one
        // of the callbacks replaces it.
        mProgressLayout.showLoading();

        // Order matters here: the adapter must exist before the request's callback can call
        // setItems on it.
        setupRecyclerView();
        loadMembers();
    }

    public static void start(Activity activity, String qaId) {
        Intent starter = new Intent(activity, QaMemberActivity.class);
        starter.putExtra("id", qaId);
        activity.startActivity(starter);
    }

    private void loadMembers() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("subjectId", getExtraId());
        instruction.setCallback(createLoadCallback());

        Cloud.getInstance().request("instantQaMemberList.do", instruction);
    }

    private void setupRecyclerView() {
        adapter = new QaMemberAdapter();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }
}

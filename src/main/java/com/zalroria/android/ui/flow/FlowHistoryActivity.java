/*
 * Shows a flow's audit log list. start serializes the FlowContent's audit logs to JSON with Gson
 * and puts the text in the "result" extra. initViews then hands that same string to
 * FlowHistoryAdapter inside a vertical RecyclerView.
 */
package com.zalroria.android.ui.flow;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.flow.adapter.FlowHistoryAdapter;
import com.zalroria.android.ui.flow.model.FlowContent;
import com.google.gson.Gson;

public class FlowHistoryActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public static void start(Activity activity, FlowContent flowContent) {
        Intent intent = new Intent(activity, FlowHistoryActivity.class);
        // The logs travel as one JSON string extra, so the list needs no Parcelable form.
        intent.putExtra("result", new Gson().toJson(flowContent.getAuditLogs()));
        activity.startActivity(intent);
    }

    private String getResultJson() {
        return getIntent().getStringExtra("result");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initViews() {
        // Tells RecyclerView that adapter changes do not change its own size, which skips some
        // layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new FlowHistoryAdapter(getResultJson()));
    }

}

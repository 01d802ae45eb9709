/*
 * Shows one document's name and summary. start passes both in as intent extras, and initViews
 * copies them into two text views.
 */
package com.zalroria.android.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;

/**
 * 搜索中文档摘要
 */
public class SearchAiSummaryActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.summary)
    TextView mSummary;

    private String getFilename() {
        return getIntent().getStringExtra("filename");
    }

    private String getFileSummary() {
        return getIntent().getStringExtra("fileSummary");
    }

    /**
     * Both values travel only as extras, so the caller must supply them here; a missing one shows
     * as empty text because TextView treats null as "".
     */
    public static void start(Activity activity, String fileSummary, String filename) {
        Intent intent = new Intent(activity, SearchAiSummaryActivity.class);
        intent.putExtra("fileSummary", fileSummary);
        intent.putExtra("filename", filename);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_search_summary;
    }

    @Override
    protected void initViews() {
        mTitle.setText(getFilename());
        mSummary.setText(getFileSummary());
    }
}

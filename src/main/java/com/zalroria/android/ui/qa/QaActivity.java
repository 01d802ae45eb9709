/*
 * Shows the Q&A subjects in a refreshable list with an add button, loading them from
 * instantQaSubjectList.do and opening QaQuestionActivity for a tapped subject. When launched with
 * a serialized Qa in the "qa" extra, that question opens at once on top of the list while the list
 * loads behind it. A RESULT_OK coming back either reloads the whole list (no data, as after
 * QaAddActivity) or replaces one item from the returned "qa" extra. The adapter is created in
 * initViews and must exist before initListeners attaches to it.
 */
package com.zalroria.android.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.qa.adapter.QaAdapter;
import com.zalroria.android.ui.qa.model.Qa;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 묻고답하기 주제 선택
 */
public class QaActivity extends BaseActivity {

    //@formatter:off
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(androidx.appcompat.R.id.add) FloatingActionButton mAdd;
    //@formatter:on

    private QaAdapter adapter;

    /**
     * Finishes the caller. A non-empty qaJson is a serialized Qa that opens its question
     * immediately on top of this list.
     */
    public static void start(Activity activity, String qaJson) {
        Intent starter = new Intent(activity, QaActivity.class);
        starter.putExtra("qa", qaJson);
        activity.startActivity(starter);
        activity.finish();
    }

    /**
     * Does nothing for a missing or empty extra, which is how a list-only launch is told apart
     * from one that should jump into a question.
     */
    private void openQuestionFromIntent() {
        String qaJson = getIntent().getStringExtra("qa");
        if (TextUtils.isEmpty(qaJson)) {
            return;
        }
        QaQuestionActivity.start(this, Qa.parse(qaJson));
    }

    /**
     * Both paths stop the swipe spinner. On success the parsed list replaces the adapter contents
     * and showResult receives the item count. On failure the progress layout shows its error state
     * and the message is toasted.
     */
    private AsyncTaskRunnerCallback createRefreshCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(error);
            }

            @Override
            public void onSuccess(String cloudData) {
                adapter.setItems(Qa.parseList(cloudData));
                mProgressLayout.showResult(adapter.getItemCount());
                mSwipeRefreshLayout.setRefreshing(false);
            }
        };
    }

    private void loadSubjects() {
        // The loading state goes up first, and the callback later replaces it with the result,
        // empty or error state.
        mProgressLayout.showLoading();

        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createRefreshCallback());
        Cloud.getInstance().request("instantQaSubjectList.do", instruction);
    }

    private void openQuestion(Qa qa) {
        QaQuestionActivity.start(this, qa);
    }

    private void initRecyclerView() {
        adapter = new QaAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_refresh_fab;
    }

    @Override
    protected void initListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadSubjects();
        });
        adapter.setOnItemClickListener(qa -> {
            openQuestion(qa);
        });
    }

    @Override
    protected void initViews() {
        initRecyclerView();

        mAdd.show();

        openQuestionFromIntent();

        loadSubjects();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the list untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // QaAddActivity finishes with RESULT_OK and no Intent, so null data means a subject was
        // added and the whole list is fetched again. Otherwise the changed Qa is parsed from the
        // "qa" extra and updated in place.
        if (data == null) { // invoked from add
            loadSubjects();
        } else {
            adapter.updateItem(Qa.parse(data.getStringExtra("qa")));
        }
    }

    @OnClick(androidx.appcompat.R.id.add)
    public void onAdd() {
        QaAddActivity.start(this);
    }
}

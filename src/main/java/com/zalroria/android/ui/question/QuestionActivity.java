/*
 * Lists questionnaires fetched from questionaryListM.do in a RecyclerView, and tapping an item
 * opens it through QuestionUtil. The query is filtered either by the typeId extra or, when that
 * extra is absent, by status "2". When Product enables the wrote filter, the list starts at wrote
 * "0" and a menu switches between "1" and "0". A successful result from a child screen reloads the
 * default query. The add button is shown only after a successful load, and only for a typeId
 * containing "4" while the setting allows adding.
 */
package com.zalroria.android.ui.question;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.question.adapter.QuestionAdapter;
import com.zalroria.android.ui.question.model.QuestionItem;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QuestionActivity extends BaseActivity implements QuestionAdapter.OnItemClickListener {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.add)
    FloatingActionButton mAdd;

    private QuestionAdapter adapter;

    /**
     * Null when the activity was started without a typeId extra, which switches the query to the
     * status filter.
     */
    private String getTypeId() {
        return getIntent().getStringExtra("typeId");
    }

    private boolean hasTypeId() {
        return getTypeId() != null;
    }

    /**
     * contains is a substring test, so both "4" and "14" qualify; the Setting flag must also be
     * on.
     */
    private boolean isAddVisible() {
        return hasTypeId() && getTypeId().contains("4") && Setting.isQuestionAddEnabled();
    }

    /**
     * This is the only place the adapter is created, so initListeners can only attach the click
     * listener after this has run.
     */
    private void initRecyclerView() {
        adapter = new QuestionAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(QuestionItem item) {
        QuestionUtil.startQuestion(getActivity(), item.getQuestionaryDn(), item.getType());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_fab;
    }

    @Override
    protected Integer getMenuId() {
        // The filter menu exists only when Product enables the wrote filter; otherwise null is
        // returned.
        return Product.hasWroteFilter() ? R.menu.menu_question : null;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        mProgressLayout.showLoading();
        initRecyclerView();
        loadQuestions();
    }

    /**
     * With typeId "5" this sends typeId=5; with no extra it sends status=2. When the filter is
     * enabled, wrote=0 is added, which matches the "not yet" menu choice.
     */
    private void loadQuestions() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam(hasTypeId() ? "typeId" : "status", hasTypeId() ? getTypeId() : "2");
        if (Product.hasWroteFilter()) {
            instruction.addParam("wrote", "0");
        }
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("questionaryListM.do", instruction);
    }

    /**
     * Sends the same filter as loadQuestions but always includes the given wrote value.
     */
    private void loadQuestionsByWrote(String wrote) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam(hasTypeId() ? "typeId" : "status", hasTypeId() ? getTypeId() : "2");
        instruction.addParam("wrote", wrote);
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("questionaryListM.do", instruction);
    }

    /**
     * "already" maps to "1" and "notyet" maps to "0"; any other item returns early without a
     * request.
     */
    @Override
    protected void onMenuItemSelected(int menuItemId) {
        String wrote;
        switch (menuItemId) {
            case R.id.already:
                wrote = "1";
                break;
            case R.id.notyet:
                wrote = "0";
                break;
            default:
                return;
        }
        loadQuestionsByWrote(wrote);
    }

    /**
     * Each request gets a new callback. On success the adapter items are replaced rather than
     * appended.
     */
    private AsyncTaskRunnerCallback createListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String result) {
                adapter.setItems(QuestionItem.parseList(result));
                // showResult receives the row count, so an empty list reaches it as 0.
                mProgressLayout.showResult(adapter.getItemCount());
                if (isAddVisible()) mAdd.show();
            }

            @Override
            public void onError(String error) {
                mProgressLayout.showError();
                Utils.showToast(error);
            }
        };
    }

    /**
     * Any result other than RESULT_OK is ignored. An OK result reloads with the default wrote "0"
     * and drops any menu choice made earlier.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        mProgressLayout.showLoading();
        loadQuestions();
    }

    /**
     * Starts the vote screen for a result, so a successful return triggers the reload in
     * onActivityResult.
     */
    @OnClick(R.id.add)
    public void onAdd() {
        QuestionVoteActivity.startForResult(this);
    }
}

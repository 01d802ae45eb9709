/*
 * Lists the users recorded for one questionnaire and leads from each user to that user's answers.
 * start passes the questionnaire's title as name and its questionaryDn as dn. initContent shows
 * loading, sets the heading, creates the adapter and requests questionaryMgrResultUserList.do, and
 * the parsed data list fills the adapter. Tapping a row opens QuestionMgrResultUserAnswerActivity
 * with dn and the user's uid, and the menu opens the statistics screen or
 * QuestionMgrResultNotActivity for the same dn.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalroria.android.cmu.R;
import com.zalroria.android.databinding.ActivityQuestionMgrResultUserBinding;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseBindingActivity;
import com.zalroria.android.ui.question.adapter.QuestionMgrResultUserAdapter;
import com.zalroria.android.ui.question.model.QuestionMgr;
import com.zalroria.android.ui.question.model.QuestionMgrResultUser;
import com.zalroria.android.utils.Utils;

public class QuestionMgrResultUserActivity extends BaseBindingActivity {

    private ActivityQuestionMgrResultUserBinding binding;

    private QuestionMgrResultUserAdapter adapter;

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                // Failure switches the progress layout to its error state and shows the message.
                binding.progressLayout.showError();
                Utils.showDialog(message);
            }

            @Override
            public void onSuccess(String result) {
                adapter.setItems(QuestionMgrResultUser.parse(result).getDataList());
                binding.progressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    private void loadResults() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getDn());
        instruction.setCallback(createCallback());
        Cloud.getInstance().request("questionaryMgrResultUserList.do", instruction);
    }

    private void setupRecycler() {
        adapter = new QuestionMgrResultUserAdapter();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    private String getDn() {
        return getIntent().getStringExtra("dn");
    }

    private String getName() {
        return getIntent().getStringExtra("name");
    }

    public static void start(Activity activity, QuestionMgr questionMgr) {
        Intent intent = new Intent(activity, QuestionMgrResultUserActivity.class);
        intent.putExtra("name", questionMgr.getTitle());
        intent.putExtra("dn", questionMgr.getQuestionaryDn());
        activity.startActivity(intent);
    }

    @Override
    protected ViewBinding createBinding() {
        binding = ActivityQuestionMgrResultUserBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void setupListeners() {
        // The adapter is only assigned in setupRecycler, which initContent calls, so this listener
        // can only be attached once initContent has run.
        adapter.setOnItemClickListener(user -> openAnswers(user));
    }

    private void openAnswers(QuestionMgrResultUser user) {
        QuestionMgrResultUserAnswerActivity.start(this, getDn(), user.getUid());
    }

    @Override
    protected void initContent() {
        binding.progressLayout.showLoading();
        // The heading shows the name extra, which start filled with the questionnaire title.
        binding.title.setText(getName());
        setupRecycler();
        loadResults();
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_question_mgr;
    }

    @Override
    protected void onMenuItemSelected(int id) {
        // Ids other than count and not are ignored; both branches pass the same dn, and only the
        // statistics screen also gets the name.
        if (id == R.id.count) {
            QuestionMgrStatisticalActivity.start(this, getDn(), getName());
        } else if (id == R.id.not) {
            QuestionMgrResultNotActivity.start(this, getDn());
        }
    }

}

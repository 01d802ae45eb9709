/*
 * Shows per-answer statistics for one questionnaire in a list. The screen is opened through start,
 * which stores the questionnaire "dn" and display "name" as intent extras. initContent shows the
 * loading state, sets the title, builds the list and then posts
 * questionaryAnswerStatisticalData.do with that dn. The reply is parsed into answer statistics and
 * handed to the adapter, and the progress layout switches to a result or error state.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalroria.android.databinding.ActivityQuestionMgrStatisticalBinding;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseBindingActivity;
import com.zalroria.android.ui.question.adapter.QuestionMgrStatisticalAdapter;
import com.zalroria.android.ui.question.model.QuestionMgrStatistical;
import com.zalroria.android.utils.Utils;

public class QuestionMgrStatisticalActivity extends BaseBindingActivity {
    private ActivityQuestionMgrStatisticalBinding binding;
    private QuestionMgrStatisticalAdapter adapter;

    /**
     * On success the adapter's items are replaced and the new item count goes to showResult. On
     * failure the error state is shown, with a toast of the server message.
     */
    private AsyncTaskRunnerCallback createStatisticsCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String response) {
                adapter.setItems(QuestionMgrStatistical.parse(response).getAnswerStatisticalList());
                binding.progressLayout.showResult(adapter.getItemCount());
            }

            @Override
            public void onError(String messageError) {
                binding.progressLayout.showError();
                Utils.showToast(messageError);
            }
        };
    }

    /**
     * Reads the dn from the launching intent, so the activity must be started with that extra, as
     * start does.
     */
    private void loadStatistics() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("questionaryDn", getDn());
        instruction.setCallback(createStatisticsCallback());
        Cloud.getInstance().request("questionaryAnswerStatisticalData.do", instruction);
    }

    private String getDn() {
        return getIntent().getStringExtra("dn");
    }

    private String getName() {
        return getIntent().getStringExtra("name");
    }

    private void initRecycler() {
        adapter = new QuestionMgrStatisticalAdapter();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected ViewBinding createBinding() {
        binding = ActivityQuestionMgrStatisticalBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initContent() {
        binding.progressLayout.showLoading();
        binding.title.setText(getName());
        // Must run before loadStatistics, because the success callback writes to adapter, which
        // initRecycler creates.
        initRecycler();
        loadStatistics();
    }

    /**
     * "dn" and "name" are the same keys that getDn and getName read back.
     */
    public static void start(Activity activity, String dn, String name) {
        Intent intent = new Intent(activity, QuestionMgrStatisticalActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("dn", dn);
        activity.startActivity(intent);
    }
}

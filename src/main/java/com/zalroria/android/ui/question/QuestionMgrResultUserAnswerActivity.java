/*
 * Shows one user's answers to one questionnaire. start passes dn and userId as extras, and
 * initContent shows loading, creates the adapter and requests
 * questionaryMgrResultUserAnswerList.do with both. On success the parsed option answer list fills
 * the adapter and the progress layout shows the result for its count, and on failure it shows its
 * error state and a message dialog.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalroria.android.databinding.ActivityQuestionMgrResultUserAnswerBinding;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseBindingActivity;
import com.zalroria.android.ui.question.adapter.QuestionMgrResultUserAnswerAdapter;
import com.zalroria.android.ui.question.model.QuestionMgrResultUserAnswer;
import com.zalroria.android.utils.Utils;

public class QuestionMgrResultUserAnswerActivity extends BaseBindingActivity {

  private ActivityQuestionMgrResultUserAnswerBinding binding;
  private QuestionMgrResultUserAnswerAdapter adapter;

  private AsyncTaskRunnerCallback createCallback() {
    return new AsyncTaskRunnerCallback(getActivity()) {
      @Override
      public void onError(String message) {
        binding.progressLayout.showError();
        Utils.showDialog(message);
      }

      @Override
      public void onSuccess(String result) {
        adapter.setItems(
            QuestionMgrResultUserAnswer.parse(result).getOptionAnswerList());
        binding.progressLayout.showResult(adapter.getItemCount());
      }
    };
  }

  private void loadAnswers() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("questionaryDn", getDn());
    // The user comes from the userId extra, which QuestionMgrResultUserActivity fills with the uid
    // of the tapped row.
    instruction.addParam("userId", getUserIdExtra());
    instruction.setCallback(createCallback());
    Cloud.getInstance().request("questionaryMgrResultUserAnswerList.do", instruction);
  }

  private void setupRecycler() {
    adapter = new QuestionMgrResultUserAnswerAdapter();
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.recyclerView.setAdapter(adapter);
  }

  private String getDn() {
    return getIntent().getStringExtra("dn");
  }

  private String getUserIdExtra() {
    return getIntent().getStringExtra("userId");
  }

  public static void start(Activity activity, String dn, String userId) {
    Intent intent = new Intent(activity, QuestionMgrResultUserAnswerActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("dn", dn);
    activity.startActivity(intent);
  }

  @Override
  protected ViewBinding createBinding() {
    binding = ActivityQuestionMgrResultUserAnswerBinding.inflate(getLayoutInflater());
    return binding;
  }

  @Override
  protected void initContent() {
    binding.progressLayout.showLoading();
    // The adapter must exist before loadAnswers runs, because the success callback fills it.
    setupRecycler();
    loadAnswers();
  }
}

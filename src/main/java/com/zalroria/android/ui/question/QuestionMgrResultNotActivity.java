/*
 * Shows the people listed for one questionnaire and lets the manager send them a notification by
 * mail, push or both. initContent shows the loading state, sets up the list and requests
 * questionaryMgrResultNot.do with the dn extra, and the parsed person list fills the adapter. The
 * notify button opens a two-choice dialog, and the checked indices are sent to
 * questionaryNotification.do, whose reply message is shown in a dialog.
 */
package com.zalroria.android.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.databinding.ActivityQuestionMgrResultNotBinding;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseBindingActivity;
import com.zalroria.android.ui.question.adapter.QuestionMgrResultNotAdapter;
import com.zalroria.android.ui.question.model.QuestionMgrResultNot;
import com.zalroria.android.utils.Utils;

public class QuestionMgrResultNotActivity extends BaseBindingActivity {

  private ActivityQuestionMgrResultNotBinding binding;
  private QuestionMgrResultNotAdapter adapter;

  private AsyncTaskRunnerCallback createCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String message) {
        // On failure the progress layout switches to its error state and the message is shown in a
        // dialog.
        binding.progressLayout.showError();
        Utils.showDialog(message);
      }

      @Override
      public void onSuccess(String result) {
        adapter.setItems(QuestionMgrResultNot.parse(result).getPersonList());
        // Runs after the adapter is filled, so the count passed on is that of the new list.
        binding.progressLayout.showResult(adapter.getItemCount());
      }
    };
  }

  private AsyncTaskRunnerCallback createNotifyCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String message) {
        Utils.showErrorMessage(message);
      }

      @Override
      public void onResponse(Response response) {
        Utils.showDialog(response.getErrorMessage());
      }
    };
  }

  private void onNotifyClick(View view) {
    showChannelDialog();
  }

  private boolean onChannelsSelected(MaterialDialog dlg, Integer indices[], CharSequence texts[]) {
    // The dialog gets back exactly what sendNotification returns.
    return sendNotification(indices);
  }

  private boolean sendNotification(Integer[] indices) {
    // With nothing checked, no request is made and false is returned.
    if (indices.length == 0) {
      return false;
    }
    CloudInstruction instruction = new CloudInstruction();
    // The same dn extra goes out as ques_dn here and as questionaryDn in loadResults.
    instruction.addParam("ques_dn", getDn());
    for (Integer index : indices) {
      // Index 0 is the first dialog item and maps to "mail", and any other index maps to "push".
      // With both checked, {0, 1} adds notification=mail and then notification=push.
      instruction.addParam("notification", (index == 0) ? "mail" : "push");
    }
    instruction.setCallback(createNotifyCallback());
    Cloud.getInstance().request("questionaryNotification.do", instruction);
    return true;
  }

  private void loadResults() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("questionaryDn", getDn());
    instruction.setCallback(createCallback());
    Cloud.getInstance().request("questionaryMgrResultNot.do", instruction);
  }

  private void setupRecycler() {
    adapter = new QuestionMgrResultNotAdapter();
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);
  }

  private String getDn() {
    return getIntent().getStringExtra("dn");
  }

  public static void start(Activity activity, String dn) {
    Intent intent = new Intent(activity, QuestionMgrResultNotActivity.class);
    intent.putExtra("dn", dn);
    activity.startActivity(intent);
  }

  @Override
  protected ViewBinding createBinding() {
    // The binding is kept in a field because the callbacks, the recycler setup and the listener
    // all reach their views through it.
    binding = ActivityQuestionMgrResultNotBinding.inflate(getLayoutInflater());
    return binding;
  }

  @Override
  protected void setupListeners() {
    //推播設置
    binding.notify.setOnClickListener(view -> onNotifyClick(view));
    //請使用者顯示出推播通知方式
  }

  private void showChannelDialog() {
    // Both items start checked, from the Integer array {0, 1}.
    new MaterialDialog.Builder(this)
        .title("選擇稽催方式")
        .items("發信", "推播")
        .itemsCallbackMultiChoice(
            new Integer[] {0, 1},
            (dialog, indices, text) -> onChannelsSelected(dialog, indices, text))
        .positiveText(R.string.dialog_positive)
        .negativeText(R.string.dialog_negative)
        .show();
  }

  @Override
  protected void initContent() {
    binding.progressLayout.showLoading();
    // The adapter is created before the request goes out, since the success callback fills it.
    setupRecycler();
    loadResults();
  }
}

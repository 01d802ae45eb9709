/*
 * Lets the user enter a new Q&A subject and posts it to instantQaSubjectUpdate.do as a request
 * that can be cancelled from this activity. On a server response it toasts the response's message,
 * returns RESULT_OK with no data and finishes, which QaActivity reads as a cue to reload its list.
 * On error a dialog is shown and the screen stays open for another try.
 */
package com.zalroria.android.ui.qa;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;

/**
 * 묻고답하기 주제 편집
 */
public class QaAddActivity extends BaseActivity {
    /**
     * Request code 1000 comes back to QaActivity.onActivityResult, which checks only the result
     * code and whether data is null.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, QaAddActivity.class);
        activity.startActivityForResult(starter, 1000);
    }

    //@formatter:off
    @BindView(R.id.subject) EditText mSubject;
    //@formatter:on

    private AsyncTaskRunnerCallback createSendCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qa_add;
    }

    @OnClick(R.id.send)
    public void onSend() {
        // An empty subject sends nothing and gives no feedback.
        if (mSubject.getText().length() == 0) {
            return;
        }

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("subject", mSubject.getText().toString());
        instruction.setConfigured(false);
        instruction.configureWithCancel(this);
        instruction.setCallback(createSendCallback());
        Cloud.getInstance().request("instantQaSubjectUpdate.do", instruction);
    }
}

/*
 * Lists received push notifications, loaded once from the server when the views are set up. The
 * activity itself serves as the adapter's click and action listener. Tapping a record opens its
 * link only when that is a web URL. Accept, reject and delete each send one request for the record
 * id. Accept and reject report problems through a dialog or toast, while delete sends without any
 * callback.
 */
package com.zalroria.android.ui.push;

import android.util.Patterns;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.helper.ItemTouchCallback;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.push.adapter.PushRecordAdapter;
import com.zalroria.android.ui.push.model.PushRecord;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class PushRecordActivity extends BaseActivity implements PushRecordAdapter.OnItemClickListener, PushRecordAdapter.OnItemActionListener {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private PushRecordAdapter pushRecordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_record;
    }

    @Override
    protected void initListeners() {
        pushRecordAdapter.setOnItemClickListener(this);
        pushRecordAdapter.setOnItemActionListener(this);
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        initRecyclerView();
        // initRecyclerView must run before the request and before initListeners, since both use
        // the adapter it creates.
        requestPushRecords();
    }

    private void requestPushRecords() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createListCallback());
        Cloud.getInstance().request("pushNotificationList.do", instruction);
    }

    private AsyncTaskRunnerCallback createListCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showToast(message);
            }

            @Override
            public void onSuccess(String response) {
                pushRecordAdapter.setRecords(PushRecord.parseList(response));
                // The count is read after setRecords, so it reflects the newly parsed list.
                mProgressLayout.showResult(pushRecordAdapter.getItemCount());
            }
        };
    }

    private void initRecyclerView() {
        pushRecordAdapter = new PushRecordAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(pushRecordAdapter);
        // The swipe helper is attached once the adapter and layout manager are in place.
        ItemTouchCallback.attachSwipeHelper(mRecyclerView);
    }

    @Override
    public void onRecordClick(PushRecord record) {
        // Only a value that fully matches the web URL pattern opens a browser. Plain text or a
        // partial URL makes the tap do nothing.
        if (!Patterns.WEB_URL.matcher(record.getOther()).matches()) return;
        IntentUtil.openUrl(record.getOther());
    }

    @Override
    public void onReject(String id) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("pushNotificationId", id);
        // Feedback 0 marks a rejection, and onAccept sends 1 to the same endpoint.
        instruction.addIntParam("pushFeedback", 0);
        instruction.setCallback(createFeedbackCallback());
        Cloud.getInstance().request("pushFeedbackSave.do", instruction);
    }

    /**
     * onError shows its message in a dialog, while a response reported as failed shows its error
     * message as a toast instead.
     */
    private AsyncTaskRunnerCallback createFeedbackCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }

            @Override
            public void onFailureResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
            }
        };
    }

    @Override
    public void onAccept(String id) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("pushNotificationId", id);
        instruction.addIntParam("pushFeedback", 1);
        instruction.setCallback(createFeedbackCallback());
        Cloud.getInstance().request("pushFeedbackSave.do", instruction);
    }

    @Override
    public void onDelete(String id) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("delId", id);
        // No callback is set, so the result of the delete is not reported to the user.
        Cloud.getInstance().request("pushNotificationDel.do", instruction);
    }
}

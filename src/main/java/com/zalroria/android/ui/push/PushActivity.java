/*
 * Settings screen for push notifications. It loads the push types from the server, lets the user
 * toggle each type and pick notify start and end times, and sends each change back. initListeners
 * uses the adapter that initViews creates, so initViews must run first. Loading tries the V3 list
 * endpoint and falls back to V2 on error, and time settings fall back from the newer save endpoint
 * to the older one in the same way. The chosen times are copied into preferences only after a
 * response arrives.
 */
package com.zalroria.android.ui.push;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.push.adapter.PushAdapter;
import com.zalroria.android.ui.push.model.Push;
import com.zalroria.android.ui.push.model.PushTime;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class PushActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private PushAdapter pushAdapter;

    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PushActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        pushAdapter.setOnItemClickListener(new PushAdapter.OnItemClickListener() {
            @Override
            public void onPushSelected(Push push) {
                savePush(push);
            }

            @Override
            public void onTimeSelected(PushTime time) {
                showTimePicker(time);
            }

            @Override
            public void onTimeSettingsChanged() {
                saveNotifySettings();
            }
        });
    }

    @Override
    protected void initViews() {
        // Loading is shown before the request, and the progress layout stays in that state until a
        // list callback switches it to content or error.
        mProgressLayout.showLoading();
        initRecyclerView();
        requestDefaultPushList();
    }

    private void requestDefaultPushList() {
        requestPushList("appPushApiV3ListOptions.do");
    }

    /**
     * The callback captures the api name, so both success and error handling can tell which
     * endpoint answered.
     */
    private void requestPushList(String api) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createPushListCallback(api));
        Cloud.getInstance().request(api, instruction);
    }

    private AsyncTaskRunnerCallback createPushListCallback(String api) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                // Fall back to the V2 list when the V3 request fails
                if (api.equals("appPushApiV3ListOptions.do")) {
                    // A V3 error triggers exactly one V2 request. A V2 error ends in the error
                    // state, so one load makes at most two requests.
                    requestPushList("appPushApiV2ListOptions.do");
                    return;
                }
                mProgressLayout.showError();
                Utils.showToast(message);

            }

            @Override
            public void onSuccess(String response) {
                // V3 answers with a single object handled by setPush, while V2 answers with a list
                // handled by setPushTypes, so the parser must match the endpoint.
                if (api.equals("appPushApiV3ListOptions.do")) {
                    pushAdapter.setPush(Push.parse(response));
                } else {
                    pushAdapter.setPushTypes(Push.parseList(response));
                }
                mProgressLayout.showContent();
            }
        };
    }

    private void savePush(Push push) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("typeId", push.getTypeId());
        instruction.addParam("attrName", "push");
        // Sends "1" when the type is on for the user and "2" when it is off, taken from the push's
        // current state.
        instruction.addParam("attrValue", push.isUserPush() ? "1" : "2");
        instruction.setCallback(createSaveCallback());
        Cloud.getInstance().request("appPushApiV2SetUserOption.do", instruction);
    }

    /**
     * Only errors get handling here, shown in a dialog. A successful save triggers nothing on this
     * screen.
     */
    private AsyncTaskRunnerCallback createSaveCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                Utils.showDialog(message);
            }
        };
    }

    private void saveNotifySettings() {
        submitNotifySettings("pushConfigSave2.do");
    }

    private void submitNotifySettings(String api) {
        CloudInstruction instruction = new CloudInstruction();
        // The times are read from the adapter and stored in preferences once the server save succeeds.
        instruction.addParam("notifyStart", pushAdapter.getStartTimeText());
        instruction.addParam("notifyEnd", pushAdapter.getEndTimeText());
        instruction.setCallback(createNotifyCallback(api));
        Cloud.getInstance().request(api, instruction);
    }

    private AsyncTaskRunnerCallback createNotifyCallback(String api) {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                // Retry with the older endpoint
                if (api.equals("pushConfigSave2.do")) {
                    // Only one retry. A failure on the older endpoint is shown to the user.
                    submitNotifySettings("pushConfigSave.do");
                } else {
                    Utils.showDialog(message);
                }
            }

            @Override
            public void onResponse(Response response) {
                // The times are read from the adapter again when the response arrives, so the
                // values stored are the adapter's state at that moment.
                Prefers.put("notifyStart", pushAdapter.getStartTimeText());
                Prefers.put("notifyEnd", pushAdapter.getEndTimeText());
            }
        };
    }

    private void initRecyclerView() {
        pushAdapter = new PushAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(pushAdapter);
    }

    private void showTimePicker(PushTime target) {
        // The last argument false gives a 12-hour picker. It opens at the target's current hour
        // and minute.
        new TimePickerDialog(this, (timePicker, hourOfDay, minute) -> {
            applyNotifyTime(target, timePicker, hourOfDay, minute);
        }, target.getHour(), target.getMinute(), false).show();
    }

    private void applyNotifyTime(PushTime target, TimePicker timePicker, int hourOfDay, int minute) {
        // Builds an hour:minute:second string with seconds fixed at zero. For example, hour 9 and
        // minute 5 give 09:05:00 when each part is padded to two digits.
        target.setTime(DateTime.formatTwoDigits(hourOfDay) + ":" + DateTime.formatTwoDigits(minute) + ":00");
        // Redraws every row so the new time shows, then saves both times to the server.
        pushAdapter.notifyDataSetChanged();
        saveNotifySettings();
    }
}

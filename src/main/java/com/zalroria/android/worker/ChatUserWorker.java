/*
 * Refreshes chat user profiles that have gone stale. doWork selects users with a cutoff two hours
 * before now and sends all their accounts in one profile query. On success it marks each returned
 * user as updated and broadcasts a photo-update action so listening screens can redraw.
 */
package com.zalroria.android.worker;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalroria.android.App;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.NameValuePair;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.model.ChatResponse;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatUserWorker extends Worker {
    public static final String TAG = "ChatUserWorker";

    /**
     * Enqueues a new one-time run on each call, with nothing preventing two runs from overlapping.
     */
    public static void schedule() {
        Logger.t(TAG).d("schedule");

        WorkRequest request = new OneTimeWorkRequest.Builder(ChatUserWorker.class).build();

        WorkManager.getInstance(App.getInstance()).enqueue(request);
    }

    /**
     * Repeats the key "account" once per user, so three users give three pairs with the same name,
     * in list order.
     */
    @NonNull
    private List<NameValuePair> buildAccountPairs(List<ChatUser> list) {
        List<NameValuePair> result = new ArrayList<>();
        for (ChatUser user : list) {
            result.add(NameValuePair.of("account", user.getAccount()));
        }

        return result;
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onSuccess(String responseData) {
                // Only users named in the response are marked updated, so an account the server
                // leaves out stays stale and is queried again on the next run; the broadcast goes
                // out once per response, not per user.
                for (ChatUser user : ChatResponse.parse(responseData).getTo()) {
                    user.markUpdated();
                }

                ChatUtil.sendBroadcastAction("com.zalroria.android.cmu.action.UPDATE_PHOTO");
            }
        };
    }

    private void queryProfiles(List<ChatUser> list) {
        // No stale users means no request and no broadcast.
        if (list.isEmpty()) {
            return;
        }

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParams(buildAccountPairs(list));
        instruction.setCallback(createCallback());

        Cloud.getInstance().request("chatQueryProfile.do", instruction);
    }

    public ChatUserWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        List<ChatUser> users = AppDatabase.getInstance().getChatUserDao()
                .getUpdatedBefore(System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS * 2);
        queryProfiles(users);

        return Result.success();
    }
}

/*
 * Prefetches mail in the background: a run sends two independent requests, one for a batch of
 * inbox messages and one for the folder list, and returns success right away. Each request gets
 * its own callback built from a type code. Responses are handled in whatever order they arrive,
 * and a failure in one does not affect the other.
 */
package com.zalroria.android.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalroria.android.App;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.mail.MailContract;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.ui.mail.model.MailFolder;
import com.zalroria.android.ui.mail.model.MailList;
import com.orhanobut.logger.Logger;

public class MailLoadWorker extends Worker {

    public static final String TAG = "MailLoadWorker";

    public static void schedule() {
        Logger.t(TAG).d("schedule");

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(MailLoadWorker.class).build();
        WorkManager.getInstance(App.getInstance()).enqueue(request);
    }

    // type 1: mail list, otherwise: folder list
    private AsyncTaskRunnerCallback createCallback(final int type) {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onSuccess(String responseData) {
                // The parsed list is saved under whatever MailUtil reports as the inbox folder at
                // response time, the same lookup used when the request was built.
                if (type == 1) {
                    MailList.parse(responseData).saveToFolder(MailUtil.getInboxFolderName());
                }
                else {
                    MailFolder.fromJsonList(responseData);
                }
            }
        };
    }

    private void loadMailList() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("folderName", MailUtil.getInboxFolderName());
        // Asks for at most 40 entries in the "before" direction starting from uid "-1"; all three
        // values go to the server as strings.
        instruction.addParam("fromUid", "-1");
        instruction.addParam("maxLimit", "40");
        instruction.addParam("direction", "before");
        instruction.setCallback(createCallback(1));

        Cloud.getInstance().request(MailContract.fetchMailUrl, instruction);
    }

    public void loadFolders() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback(2));

        Cloud.getInstance().request(MailContract.folderListUrl, instruction);
    }

    public MailLoadWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        loadMailList();
        // Both requests are issued back to back without waiting, so neither response gates the
        // other.
        loadFolders();
        return Result.success();
    }
}

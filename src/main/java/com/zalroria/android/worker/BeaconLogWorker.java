/*
 * Uploads every stored beacon log in one request when the worker runs, then removes those same
 * rows from the local database once the server answers. doWork reads all rows, and uploadLogs
 * builds the request with one parameter group per log. uploadLogs then attaches a callback that
 * holds that exact list, so deletion follows what was sent rather than the table's contents when
 * the response arrives.
 */
package com.zalroria.android.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.beacon.model.BeaconLog;
import com.zalroria.android.utils.Utils;

import java.util.List;

public class BeaconLogWorker extends Worker {

    /**
     * Adds the same three keys once per log, so a batch of three logs sends each key three times,
     * in list order, with the device name repeated in every group.
     */
    private void addLogParams(CloudInstruction instruction, List<BeaconLog> logs) {
        for (BeaconLog log : logs) {
            instruction.addParam("logDate", log.getMessage());
            instruction.addParam("deviceId", log.getType());
            instruction.addParam("mobileModel", Utils.getDeviceName());
        }
    }

    /**
     * The callback deletes the uploaded rows alone, so logs stored while the request was in
     * flight stay for the next upload.
     */
    private AsyncTaskRunnerCallback createInsertCallback(final List<BeaconLog> logs) {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onResponse(Response response) {
                // uploaded logs are no longer needed locally
                AppDatabase.getInstance().getBeaconLogDao().delete(logs);
            }
        };
    }

    private void uploadLogs(List<BeaconLog> logs) {
        // An empty table sends nothing and registers no callback.
        if (logs.isEmpty()) {
            return;
        }

        CloudInstruction instruction = new CloudInstruction();
        addLogParams(instruction, logs);
        instruction.setCallback(createInsertCallback(logs));
        Cloud.getInstance().request("beaconLogInsert.do", instruction);
    }

    @NonNull
    @Override
    public Result doWork() {
        uploadLogs(AppDatabase.getInstance().getBeaconLogDao().getAll());
        // Success is returned whatever the upload's outcome, so WorkManager never retries this
        // work.
        return Result.success();
    }

    public BeaconLogWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}

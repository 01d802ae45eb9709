/*
 * Uploads the local log file, at most once per ten seconds. uploadErrorLog checks the last upload
 * time kept in Prefers, moves the log file into a new cache file named from "log", and sends it as
 * a multipart request to appLogUpload.do. Every callback outcome goes through onUploadFinished to
 * onUploadSuccess, which stores the current time and shows the upload toast.
 */
package com.zalroria.android.ui.error;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.Utils;

import java.io.File;

public class ErrorUtil {

    static void onUploadFinished() {
        onUploadSuccess();
    }

    public static void uploadErrorLog() {
        if (canUpload()) {
            File file = FileUtil.createCacheFile("log");
            FileUtil.moveFile(FileUtil.getLogFile(), file);
            uploadFile(file);
        } else {
            // A call made too soon after the last stamp only shows the empty-log toast.
            Utils.showToast(R.string.error_log_empty);
        }
    }

    private static AsyncTaskRunnerCallback createUploadCallback() {
        return new AsyncTaskRunnerCallback() {

            @Override
            public void onError(String message) {
                // An error takes the same path as success: it stamps the time and shows the same
                // toast.
                onUploadFinished();
            }

            @Override
            public void onSuccess(String result) {
                onUploadFinished();
            }

            @Override
            public void onResponse(Response response) {
                onUploadFinished();
            }

        };
    }

    private static void onUploadSuccess() {
        Prefers.put("logUploadTime", System.currentTimeMillis());
        Utils.showToast(R.string.error_log_upload);
    }

    private static void uploadFile(File file) {
        CloudInstruction instruction = new CloudInstruction();
        // The server gets the cache file's own name as fileName, along with the file content under
        // the "file" part.
        instruction.addParam("fileName", file.getName());
        instruction.addExistingFile("file", file);
        instruction.setMultipart(true);
        instruction.setCallback(createUploadCallback());
        Cloud.getInstance()
                .request("appLogUpload.do", instruction);
    }

    // Allows at most one upload every 10 seconds
    private static boolean canUpload() {
        // Example: a last stamp at 1,000,000 ms and now 1,010,001 give 10,001 > 10000, so the
        // upload runs. At exactly 10,000 ms it does not.
        return System.currentTimeMillis() - Prefers.getLong("logUploadTime") > 10000;
    }

}

/*
 * Runs one HTTP request described by a CloudInstruction on a background thread and delivers the
 * outcome to the instruction's callback on the UI thread. doInBackground connects, follows one
 * redirect, and then either reads a text body or streams a download to the instruction's file.
 * Network failures and special outcomes come back as plain marker strings such as "cmu.timeout",
 * "illegal" or "success". A body that reports an expired session starts a re-login, which pauses
 * the shared Cloud queue and, on success, repeats the request. onPostExecute dismisses the loading
 * dialog, routes the string to the callback and always ends through finishSession.
 */
package com.zalroria.android.network;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.LoadingDialog;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.NameValuePair;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.network.util.HttpConnector;
import com.zalroria.android.network.util.HttpsConnector;
import com.zalroria.android.ui.login.LoginUtil;
import com.zalroria.android.ui.login.model.Login;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Json;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.orhanobut.logger.Logger;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLException;

@SuppressWarnings("deprecation")
class AsyncTaskRunner extends AsyncTask<String, Integer, String> implements LoadingDialog.OnCancelListener {
    private final String TAG = AsyncTaskRunner.class.getSimpleName();
    private CloudInstruction instruction;
    private String url;
    private HttpURLConnection connection;
    /**
     * lastRetryTime and retryCount belong to this runner and throttle re-logins in reconnect.
     * lastRetryTime starts at 0, so the first successful re-login always counts as more than 10
     * seconds after the previous one.
     */
    private long lastRetryTime = 0;
    /**
     * Counts re-logins for this request. Once it is above 2, checkResponseBody clears the cookie
     * store and answers "" instead of logging in again, which ends the login loop.
     */
    private int retryCount;

    AsyncTaskRunner(String url, CloudInstruction instruction) {
        // Relative paths are resolved against the app base URL, so "list.do" becomes
        // Product.getAppUrl() + "list.do". Anything already starting with "http", including
        // "https", is kept as it is.
        this.url = !url.startsWith("http") ? Product.getAppUrl() + url : url;
        this.instruction = instruction;
    }

    @Override
    protected void onPreExecute() {
        if (instruction.isShowLoading()) {
            LoadingDialog.getInstance().show(instruction, this);
        }
    }

    @Override
    public void onCancel() {
        // cancel(true) runs off the calling thread. The callback hears of the cancellation at
        // once, worded as an upload if the instruction carries files and as a download otherwise.
        new Thread(this::cancelTask).start();
        if (instruction.getCallback() != null) {
            instruction.getCallback().onError(ResUtil.getString(instruction.getFiles().size() > 0
                    ? R.string.error_file_cancel_upload : R.string.error_file_cancel_download));
        }
    }

    @Override
    protected void onCancelled() {
        // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so this is where a
        // cancelled request still unpauses Cloud and releases the instruction.
        finishSession();
    }

    @Override
    public String doInBackground(String... params) {
        String responseBody = "";
        try {
            SystemClock.sleep(instruction.getDelayMillis());
            connection = createConnector().connect(url, instruction);
            // A false result means the final status was not 200, and responseBody stays an empty
            // string.
            if (checkResponseCode()) {
                responseBody = readResponseBody();
            }
        } catch (IOException e) {
            if (e.getMessage() != null) {
                Logger.t(TAG).e(e.getMessage());
            }
            // Each handled exception type becomes a marker string, which notifyRawResult turns
            // into a localized error. Any other IOException returns "".
            if (e instanceof SSLException) {
                return "cmu.ssl";
            } else if (e instanceof ConnectException) {
                return "cmu.server";
            } else if (e instanceof UnknownHostException) {
                return "cmu.network";
            } else if (e instanceof FileNotFoundException) {
                return "illegal";
            } else if (e instanceof SocketTimeoutException) {
                return "cmu.timeout";
            }
            return "";
        } finally {
            // Disconnects whichever connection is current at that point. This may be a redirect, a
            // login or a repeated request opened later, not the first one.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseBody;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        if (instruction.isShowLoading()) {
            // progress holds the bytes read so far and the content length, as published by
            // downloadFile; the length is 0 when unknown.
            LoadingDialog.getInstance().setProgress(progress);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        Logger.t(TAG).d("url:" + url + "\n" + result);
        if (instruction.isShowLoading()) {
            LoadingDialog.getInstance().dismiss();
        }
        if (instruction.isAllowed()) {
            deleteTempFiles();
        }
        // Authentication outcomes are handled globally and never reach the callback. A request
        // without a callback still has to finish its session.
        if (handleSpecialResult(result) || instruction.getCallback() == null) {
            finishSession();
            return;
        }
        // Results for an activity that is already finishing are dropped, but the session still
        // ends normally.
        if (instruction.getCallback().getActivityRef() != null
                && instruction.getCallback().getActivityRef().get() != null
                    && (((Activity)instruction.getCallback().getActivityRef().get()).isFinishing())) {
            finishSession();
            return;
        }

        // If notifyResult throws for any reason, the raw string goes to notifyRawResult, which handles
        // the marker strings.
        try {
            notifyResult(result);
        } catch (Exception e) {
            notifyRawResult(result);
        }
        finishSession();
    }

    private void cancelTask() {
        // This cancel interrupts the running task, and downloadFile also checks isCancelled()
        // between chunks.
        cancel(true);
    }

    private void finishSession() {
        // Every terminal path ends here. The pause set by reconnect is lifted, requests queued
        // during it are started, and the instruction is released.
        Cloud.getInstance().setPaused(false);
        Cloud.getInstance().resumePending();
        instruction.release();
    }

    private HttpConnector createConnector() {
        // The scheme comes from this runner's request URL only, so login URLs and redirect targets
        // use the same connector type as the original request.
        return url.startsWith("https") ? new HttpsConnector() : new HttpConnector();
    }

    // Logs in again and, on success, repeats the original request
    private String reconnect(String loginUrl) throws IOException {
        // While paused, Cloud queues newly issued requests until finishSession resumes them or a
        // failed login calls reset.
        Cloud.getInstance().setPaused(true);
        connection.disconnect();
        // The login instruction is built with a flag that tells whether this is the main login
        // URL.
        connection = createConnector().connect(loginUrl, LoginUtil.createLoginInstruction(loginUrl.equals(Cloud.LOGIN_URL)));
        final String result = readBodyAsString();
        connection.disconnect();
        Logger.t(TAG).d("reconnect url: " + loginUrl + "\n" + result);
        final  Login login = Login.fromJson(result);
        // A re-login more than 10 seconds after the previous one, with fewer than 4 attempts,
        // resets the counter; re-logins within 10 seconds keep counting. For example, the first
        // re-login compares against lastRetryTime 0, takes the first branch and leaves retryCount
        // at 0.
        if (login.isSuccess() && Product.isSwcb()) {
            final long now = System.currentTimeMillis();
            retryCount++;
            if ((now - lastRetryTime) > 10_000 && retryCount < 4) {
                lastRetryTime = now;
                retryCount = 0;
                login.saveToPrefs();
                connection = createConnector().connect(url, instruction);
                return readResponseBody();
            } else if (retryCount > 3) {
                lastRetryTime = now;
                retryCount = 0;
                return "";
            } else {
                login.saveToPrefs();
                connection = createConnector().connect(url, instruction);
                return readResponseBody();
            }
        } else if (login.isSuccess()) {
            retryCount++;
            login.saveToPrefs();
            connection = createConnector().connect(url, instruction);
            return readResponseBody();
        } else if (loginUrl.equals(Cloud.LOGIN_URL)) {
            Utils.showToast(login.getReturnMsg());
            Cloud.getInstance().reset();
            return "cmu.login";
        } else {
            Cloud.getInstance().reset();
            return "";
        }
    }

    private boolean checkResponseCode() throws IOException {
        final int responseCode = connection.getResponseCode();
        // Integer division maps every status from 300 to 399 to 3. Only one redirect is followed,
        // the target's own status code is not inspected, and true means the body is read next.
        if ((responseCode / 100) == 3) { // 3XX
            final String location = connection.getHeaderField("Location");
            connection.disconnect();
            connection = createConnector().connect(location, instruction);
            return true;
        } else if (responseCode != HttpURLConnection.HTTP_OK) {
            Logger.t(TAG).e("url: " + url + "\n" + "code: " + responseCode);
            return false;
        }
        return true;
    }

    private String checkResponseBody(String responseBody) throws IOException {
        String result = responseBody;
        // retryCount is tested first. MAIL_SESSION_TIMEOUT and RAS_SESSION_TIMEOUT both contain
        // SESSION_TIMEOUT, so they are tested before the generic case. When no password is stored,
        // the earlier SESSION_TIMEOUT test matches all three markers and no re-login is tried.
        if (retryCount > 2) {
            Cookie.getInstance().clearStore();
            result = "";
        } else if (responseBody.contains("AUTH_FAIL")) {
            result = "AUTH_FAIL";
        } else if (responseBody.contains("SESSION_TIMEOUT") && !Prefers.hasPassword()) {
            result = "SESSION_TIMEOUT";
        } else if (responseBody.contains("MAIL_SESSION_TIMEOUT")) {
            result = reconnect(Cloud.APP_LOGIN_URL);
        } else if (responseBody.contains("RAS_SESSION_TIMEOUT")) {
            Cookie.getInstance().clearStore();
            result = reconnect(Cloud.RAS_LOGIN_URL);
        } else if (responseBody.contains("SESSION_TIMEOUT") || responseBody.contains("invalid_user")) {
            Cookie.getInstance().clearStore();
            result = reconnect(Cloud.LOGIN_URL);
        }
        return result;
    }

    private String readBodyAsString() throws IOException {
        final StringBuilder sb = new StringBuilder();
        final int bufferLen = 1024;
        final char[] buffer = new char[bufferLen];
        int readLength;
        final InputStream inputStream = connection.getInputStream();
        // The body is decoded as UTF-8 whatever charset the response declares, and read in chunks
        // of 1024 characters.
        final InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
        while ((readLength = reader.read(buffer)) != -1) {
            sb.append(new String(buffer, 0, readLength));
        }
        inputStream.close();
        reader.close();
        return sb.toString();
    }

    private String downloadFile() throws IOException {
        int readLength;
        int totalReadLength = 0;
        final String result;
        final InputStream inputStream = connection.getInputStream();
        // getContentLength gives -1 when the length is unknown, so the progress total is clamped
        // to 0 in that case.
        final int contentLength = connection.getContentLength();
        final byte[] buffer = new byte[16384];
        FileUtil.prepareFile(instruction.getFile());
        final FileOutputStream outputStream = new FileOutputStream(instruction.getFile());
        try {
            // Cancellation is checked before each 16 KB read, so a cancelled download stops within
            // one chunk.
            while (!isCancelled() && (readLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLength);
                totalReadLength += readLength;
                publishProgress(totalReadLength, Math.max(contentLength, 0));
            }
        } finally {
            outputStream.close();
            inputStream.close();
        }
        // Only an empty body counts as failure. A download stopped by cancellation after some
        // bytes still reports "success".
        if (totalReadLength == 0) {
            result = "illegal";
        } else {
            result = "success";
        }
        return result;
    }

    private String readResponseBody() throws IOException {
        String result = "";
        final String contentType = connection.getContentType();
        if (contentType != null) {
            // Text or JSON content is read and screened for session markers. Other content is
            // streamed to a file only if the instruction has one; otherwise the result stays "".
            if (contentType.contains("text") || contentType.contains("json")) {
                result = readBodyAsString();
                result = checkResponseBody(result);
            } else if (instruction.hasFile()) {
                result = downloadFile();
            }
        } else if (instruction.hasFile()) {
            result = downloadFile();
        } else {
            result = readBodyAsString();
            result = checkResponseBody(result);
        }
        return result;
    }

    private boolean handleSpecialResult(String result) {
        // Returns true when the result was fully handled here, so onPostExecute skips the
        // callback.
        switch (result) {
            case "AUTH_FAIL":
                LoginUtil.clearPasswordAndRestart();
                Utils.showToast(R.string.error_auth);
                return true;
            case "SESSION_TIMEOUT":
            case "cmu.login":
                LoginUtil.clearPasswordAndRestart();
                return true;
            default:
                return false;
        }
    }

    private void notifyResult(String result) {
        final Response response = Response.fromJson(result);
        // On failure, instructions marked retryOnFailure get only onSilentResponse. The others get
        // onFailureResponse and then onError with the response's message.
        if (response.isSuccess()) {
            instruction.getCallback().onResponse(response);
        } else {
            if (instruction.isRetryOnFailure()) {
                instruction.getCallback().onSilentResponse(response);
            } else {
                instruction.getCallback().onFailureResponse(response);
                instruction.getCallback().onError(response.getErrorMessage());
            }
        }
    }

    private void notifyRawResult(String result) {
        switch (result) {
            case "cmu.ssl":
                instruction.getCallback().onError(ResUtil.getString(R.string.error_ssl));
                break;
            case "cmu.server":
                instruction.getCallback().onError(ResUtil.getString(R.string.error_server));
                break;
            case "cmu.network":
                instruction.getCallback().onError(ResUtil.getString(R.string.error_network));
                break;
            case "cmu.timeout":
                instruction.getCallback().onError(ResUtil.getString(R.string.error_timeout));
                break;
            case "success":
                // "success" comes only from downloadFile, so the callback receives the downloaded
                // file.
                instruction.getCallback().onFileReady(instruction.getFile());
                break;
            case "illegal":
                instruction.getCallback().onError(ResUtil.getString(R.string.error_file_not_found));
                break;
            case "":
                instruction.getCallback().onError(ResUtil.getString(R.string.error_empty));
                break;
            default:
                // Malformed JSON is shown as an empty response unless the instruction is paused;
                // otherwise the raw string goes to onSuccess.
                if (Json.isMalformedJson(result) && !instruction.isPaused()) {
                    instruction.getCallback().onError(ResUtil.getString(R.string.error_empty));
                } else {
                    instruction.getCallback().onSuccess(result);
                }
                break;
        }
    }

    private void deleteTempFiles() {
        for (final NameValuePair file : (List<NameValuePair>) instruction.getFiles()) {
            // Only files whose path contains the app cache directory path are deleted; other paths
            // are left alone.
            if (file.getValue().contains(FileUtil.getCacheDir().getPath())) {
                FileUtil.deletePath(file.getValue());
            }
        }
    }
}

/*
 * Describes one request to send: it accumulates form parameters and file entries as raw lists of
 * NameValuePair, along with flags for loading display, cancelation, multipart and retry, a
 * callback and a Context. HttpConnector reads it to choose the method, the timeouts and the body
 * format. The method is GET only when a query string is set, otherwise POST. The add and configure
 * calls must come before release, which clears and nulls the lists, callback and context.
 */
package com.zalroria.android.network.model;

import android.content.Context;
import android.text.TextUtils;

import com.zalroria.android.App;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.ui.attach.model.AttachFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "unused"})
public class CloudInstruction {

    // Zero means unset; getTimeout then substitutes 60000 ms.
    private int timeout;
    private int delayMillis;

    private File file;

    private String query;

    private Context context;
    private boolean allowed;
    private boolean paused;
    private boolean multipart;
    private boolean cancelable;
    private boolean configured;
    private boolean showLoading;
    private boolean retryOnFailure;

    // params become form or multipart field parts; files become file parts whose value is a local
    // path.
    private List params;
    private List files;
    private AsyncTaskRunnerCallback callback;

    // Defaults the context to the foreground activity so an unconfigured instruction still has
    // one; allowed starts true and no method here changes it.
    public CloudInstruction() {
        this.context = App.getForegroundActivity();
        this.params = new ArrayList();
        this.files = new ArrayList();
        this.allowed = true;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void setCallback(AsyncTaskRunnerCallback callback) {
        this.callback = callback;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    // Shows loading but does not let the user cancel.
    public void configureDefault(final Context context) {
        configure(context, true, false);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setRetryOnFailure(boolean retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    // Shows loading and lets the user cancel.
    public void configureWithCancel(final Context context) {
        configure(context, true, true);
    }

    // Marks the instruction configured, which isConfigured then reports.
    public void configure(final Context context, boolean showLoading, boolean cancelable) {
        this.context = context;
        this.showLoading = showLoading;
        this.cancelable = cancelable;

        setConfigured(true);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    // Numbers and booleans are stored as their String.valueOf text, e.g. 2.5 becomes "2.5" and
    // true becomes "true".
    public void addDoubleParam(String name, double value) {
        params.add(NameValuePair.of(name, String.valueOf(value)));
    }

    public void addIntParam(String name, int value) {
        params.add(NameValuePair.of(name, String.valueOf(value)));
    }

    public void addLongParam(String name, long value) {
        params.add(NameValuePair.of(name, String.valueOf(value)));
    }

    public void addParam(String name, String value) {
        params.add(NameValuePair.of(name, value));
    }

    public void addBooleanParam(String name, boolean value) {
        params.add(NameValuePair.of(name, String.valueOf(value)));
    }

    public void addParamIf(boolean condition, String name, String value) {
        if (condition)
            params.add(NameValuePair.of(name, value));
    }

    // Elements are added unchecked; they must be NameValuePair because MultipartBuilder casts each
    // one.
    public void addParams(List objectCollection) {
        params.addAll(objectCollection);
    }

    // Stores the attachment's local path as given, without the existence check that
    // addExistingFile makes.
    public void addAttachment(String name, AttachFile attach) {
        files.add(NameValuePair.of(name, attach.getLocalPath()));
    }

    // Null or missing files are skipped silently, so they never reach the multipart body.
    public void addExistingFile(String name, File file) {
        if (file != null && file.exists()) {
            files.add(NameValuePair.of(name, file.getPath()));
        }
    }

    // Null or empty paths are skipped.
    public void addFilePath(String name, String path) {
        if (!TextUtils.isEmpty(path)) {
            files.add(NameValuePair.of(name, path));
        }
    }

    // Clears the lists before dropping them; any later add, getParams or getFiles call sees null.
    public void release() {
        params.clear();
        files.clear();

        params = null;
        files = null;
        file = null;
        callback = null;
        context = null;
    }

    public AsyncTaskRunnerCallback getCallback() {
        return callback;
    }

    public Context getContext() {
        return context;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public File getFile() {
        return file;
    }

    public List getParams() {
        return params;
    }

    // A null or empty query means POST, and any non-empty query means GET.
    public String getRequestMethod() {
        return TextUtils.isEmpty(query) ? "POST" : "GET";
    }

    // 0 maps to 60000 ms, so never calling setTimeout gives 60 s for both the connect and read
    // timeouts.
    public int getTimeout() {
        if (timeout == 0) {
            return 60000;
        }
        return timeout;
    }

    public List getFiles() {
        return files;
    }

    public boolean hasFile() {
        return file != null;
    }

    public boolean isConfigured() {
        return configured;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    // Drives setDoOutput in HttpConnector.
    public boolean isPostRequest() {
        return getRequestMethod().equals("POST");
    }

}

/*
 * Base class for request callbacks. Every hook does nothing by default, so subclasses override
 * only what they need, and AsyncTaskRunner decides which hooks fire.
 */
package com.zalroria.android.network;

import android.app.Activity;

import com.zalroria.android.network.model.Response;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class AsyncTaskRunnerCallback {
    /**
     * The weak reference means a pending request does not keep the activity alive. It is null when
     * the no-argument constructor is used, and the runner checks for that.
     */
    private WeakReference activityRef;

    public void onResponse(Response response) {

    }

    public void onFileReady(File downloadedFile) {
    }

    public void onSuccess(String body) {

    }

    public void onError(String cause) {

    }

    public void onFailureResponse(Response response) {

    }

    public void onSilentResponse(Response response) {

    }

    public AsyncTaskRunnerCallback(){}

    public AsyncTaskRunnerCallback(Activity activity){
        activityRef = new WeakReference(activity);
    }

    WeakReference getActivityRef(){
        return  activityRef;
    }
}

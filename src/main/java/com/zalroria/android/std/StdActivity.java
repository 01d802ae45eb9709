/*
 * Base for full-screen data pages, with zoom turned off. With no URL, it fetches the subclass's
 * API path from Cloud and passes the response to renderData.
 */
package com.zalroria.android.std;

import android.webkit.WebViewClient;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseWebActivity;

public abstract class StdActivity extends BaseWebActivity {

    @Override
    protected boolean isZoomEnabled() {
        return false;
    }

    @Override
    protected String getUrl() {return "";}

    @Override
    protected WebViewClient createWebViewClient() {return null;}

    public abstract String getApiPath();

    public abstract void renderData(String data);

    @Override
    protected void onUrlEmpty() {
        showLoading();
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback());
        Cloud.getInstance().request(getApiPath(), instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        // Only success is overridden, and it does not call showContent, so each renderData must
        // end the loading state itself, as AbsenceActivity does.
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onSuccess(String data) {
                renderData(data);
            }
        };
    }
}

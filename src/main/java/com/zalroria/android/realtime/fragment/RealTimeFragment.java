/*
 * Base for the real-time tabs. Instead of loading a URL, it requests the subclass's API path from
 * Cloud and hands the response text to renderData, with loading, content and error states around
 * that request.
 */
package com.zalroria.android.realtime.fragment;

import android.webkit.WebViewClient;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseWebFragment;

public abstract class RealTimeFragment extends BaseWebFragment {

    @Override
    protected boolean isCacheEnabled() {return false;}

    @Override
    protected String getUrl() {return "";}

    @Override
    protected WebViewClient createWebViewClient() {return null;}

    public abstract String getApiPath();

    public abstract void renderData(String data);

    @Override
    protected void onNoUrl() {
        // The loading state shows first; the callback later replaces it with content on success or
        // the error view on failure.
        showLoading();
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createCallback());
        Cloud.getInstance().request(getApiPath(), instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {
            @Override
            public void onError(String error) {
                showError();
            }

            @Override
            public void onSuccess(String data) {
                // Subclasses only load the page, so the switch to the content state happens here.
                renderData(data);
                showContent();
            }
        };
    }
}

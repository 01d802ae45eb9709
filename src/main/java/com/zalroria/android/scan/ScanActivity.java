package com.zalroria.android.scan;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.scan.model.Result;
import com.zalroria.android.ui.base.BaseScanCodeActivity;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Utils;

import java.util.Collections;
import java.util.List;

public class ScanActivity extends BaseScanCodeActivity {

    /**
     * Sends the scanned text unchanged as the "QRC" parameter.
     */
    @Override
    protected void onBarcodeScanned(String data) {
        CloudInstruction i = new CloudInstruction();
        i.addParam("QRC", data);
        i.setCallback(createCallback());
        Cloud.getInstance().request("intelligentQRserviceHostCall.do", i);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String json) {
                // The failure text is shown to the user as is.
                Utils.showDialog(json);
            }

            @Override
            public void onSuccess(String json) {
                // Opens the first result's redirect URL, or "" when the reply has no OK result.
                IntentUtil.openUrl(Result.extractRedirectUrl(json));
            }
        };
    }

    @Override
    protected List getSupportedFormats() {
        // Returns an immutable empty list.
        return Collections.emptyList();
    }
}

/*
 * Scanner screen that either returns the scanned text to its caller, or sends it to a QR service
 * and opens the redirect URL from the reply. Errors from that request appear in a dialog.
 */
package com.zalroria.android.scan;

import android.content.Intent;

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
     * Started for a result (a web page's scan:// link), hands the scanned text back in the "code"
     * extra. Otherwise sends it unchanged as the "QRC" parameter.
     */
    @Override
    protected void onBarcodeScanned(String data) {
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("code", data));
            finish();
            // finish does not end the method, so this return keeps a returned scan from also being
            // sent to the service.
            return;
        }
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("QRC", data);
        instruction.setCallback(createCallback());
        Cloud.getInstance().request("intelligentQRserviceHostCall.do", instruction);
    }

    private AsyncTaskRunnerCallback createCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String error) {
                Utils.showDialog(error);
            }

            @Override
            public void onSuccess(String json) {
                // extractRedirectUrl yields an empty string when the reply has no OK result, and
                // that empty string is passed to openUrl unchanged.
                IntentUtil.openUrl(Result.extractRedirectUrl(json));
            }
        };
    }

    @Override
    protected List getSupportedFormats() {
        return Collections.emptyList();
    }
}

/*
 * Reads a scanned code and routes it to one of four actions. A JSON payload of type instantQa is
 * verified and then opened in the question screen. One with a tcbId looks up the training branch
 * and opens the scanned-trainings screen, and one with a tarId signs into a class and shows the
 * reply. Other text not starting with "uuid" is opened as a link. Errors from each request are
 * shown in a dialog.
 */
package com.zalroria.android.ui.training;

import android.net.Uri;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseScanCodeActivity;
import com.zalroria.android.ui.qa.QaActivity;
import com.zalroria.android.utils.IntentUtil;
import com.zalroria.android.utils.Json;

import java.util.Collections;
import java.util.List;

public class TrainingScanCodeActivity extends BaseScanCodeActivity {

    @Override
    public List getSupportedFormats() {
        return Collections.emptyList();
    }

    @Override
    protected void onBarcodeScanned(String data) {
        String type = Json.getString(data, "type");
        String tarId = Json.getString(data, "tarId");
        String tcbId = Json.getString(data, "tcbId");

        // The checks run in this order, so type instantQa wins over any tcbId or tarId in the same
        // code, and a tcbId wins over a tarId; a code with none of these that starts with "uuid"
        // is ignored.
        if (type.equals("instantQa")) {
            verifyInstantQa(data);
        } else if (tcbId.length() > 0) {
            checkBranch(tcbId, false);
        } else if (tarId.length() > 0) {
            checkClassQr(tarId);
        } else if (!data.startsWith("uuid")) {
            IntentUtil.openUrl(data);
        }
    }

    protected void checkBranch(String tcbId, boolean checkIn) {
        CloudInstruction instruction = new CloudInstruction();
        // The id is URL-encoded before being added; checkIn picks the check-in endpoint over the
        // branch detail one.
        instruction.addParam("tcbId", Uri.encode(tcbId));
        instruction.setCallback(createScannedCallback(checkIn));
        Cloud.getInstance().request(checkIn ? "trainingCheckInBranchDetail.do" : "trainingMBranchDetail.do", instruction);
    }

    private void checkClassQr(String tarId) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tarId", tarId);
        instruction.setCallback(createQrCallback());
        Cloud.getInstance().request("trainingClassSignByQr.do", instruction);
    }

    private void verifyInstantQa(String rawCode) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("qToken", Json.getString(rawCode, "qToken"));
        instruction.setCallback(createQaCallback(rawCode));
        Cloud.getInstance().request("instantQaLoginVerification.do", instruction);
    }

    private AsyncTaskRunnerCallback createScannedCallback(boolean checkIn) {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String error) {
                showErrorDialog(error);
            }

            @Override
            public void onSuccess(String result) {
                // Sign way 0 is used, and checkIn is passed as the file flag, so only the check-in
                // path signs with a file on the next screen.
                TrainingScannedActivity.start(getActivity(), result, 0, checkIn);
            }
        };
    }

    private AsyncTaskRunnerCallback createQrCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String error) {
                showErrorDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                // Any response, whatever its outcome, is shown only through its message in a
                // dialog.
                showErrorDialog(response.getErrorMessage());
            }
        };
    }

    private AsyncTaskRunnerCallback createQaCallback(String rawCode) {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String error) {
                showErrorDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                // Only a response to the verification opens the question screen, and it receives
                // the whole raw code, not just its token.
                QaActivity.start(getActivity(), rawCode);
            }
        };
    }
}

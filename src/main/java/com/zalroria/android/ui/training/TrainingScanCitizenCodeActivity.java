/*
 * Signs a person into one training by scanning their code. The training arrives as a string extra
 * and is parsed again at each scan. A scan either carries a query string with uuid and t, or is
 * itself the uuid, and each case sends the sign request with its own uuidType. Any outcome, error
 * or response, ends in a one-button dialog whose confirmation opens the training's student screen
 * and closes this one.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseScanCodeActivity;
import com.zalroria.android.ui.training.model.Training;

import java.util.Collections;
import java.util.List;

public class TrainingScanCitizenCodeActivity extends BaseScanCodeActivity {

    /**
     * Set at each scan, before the request, so the dialog's confirm action can open the student
     * screen for that same training.
     */
    private Training training;

    private MaterialDialog dialog;

    public static void start(Activity activity, Training training) {
        Intent intent = new Intent(activity, TrainingScanCitizenCodeActivity.class);
        // The training is sent in its toString form, which parseTraining reads back in signByUuid
        // and signByQr.
        intent.putExtra("training", training.toString());
        activity.startActivity(intent);
    }

    @Override
    public List getSupportedFormats() {
        return Collections.emptyList();
    }

    @Override
    protected void onBarcodeScanned(String data) {
        // For example, data "uuid=abc&t=123" is parsed as a query string, giving uuid "abc" and t
        // "123"; any data not starting with "uuid" is sent whole as the uuid with uuidType
        // outside.
        if (data.startsWith("uuid")) {
            Uri uri = new Uri.Builder().encodedQuery(data).build();
            signByQr(uri.getQueryParameter("uuid"), uri.getQueryParameter("t"));
        } else {
            signByUuid(data);
        }
    }

    private void signByUuid(String uuid) {
        training = Training.parseTraining(getTrainingExtra());
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", training.getTcbId());
        instruction.addParam("uuid", uuid);
        instruction.addParam("uuidType", "outside");
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("trainingSignByCitizenCard.do", instruction);
    }

    private void signByQr(String uuid, String timestamp) {
        training = Training.parseTraining(getTrainingExtra());
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", training.getTcbId());
        instruction.addParam("uuid", uuid);
        instruction.addParam("t", timestamp);
        instruction.addParam("uuidType", "qrcode");
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("trainingSignByCitizenCard.do", instruction);
    }

    private String getTrainingExtra() {
        return getIntent().getStringExtra("training");
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String error) {
                showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                showDialog(response.getErrorMessage());
            }
        };
    }

    private void showDialog(String message) {
        dialog = new MaterialDialog.Builder(getActivity())
                .content(message)
                .positiveText(R.string.dialog_positive)
                .cancelable(false)
                .onPositive((dialog, which) -> onDialogConfirm(dialog, which))
                .show();
    }

    /**
     * Confirming always leaves for the student screen with the training stored at scan time, then
     * closes the scanner.
     */
    private void onDialogConfirm(MaterialDialog dialog, DialogAction which) {
        TrainingStudentActivity.start(getActivity(), training);
        finish();
    }
}

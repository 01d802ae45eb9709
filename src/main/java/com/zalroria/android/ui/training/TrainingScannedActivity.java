/*
 * Shows the trainings found by a scan and signs the user into the one they pick. The raw server
 * result, a sign way and a file flag arrive as extras, and the list is parsed locally. Choosing a
 * training either asks for a food type first or signs right away. Signing goes to one of three
 * endpoints, chosen by the file flag and by whether the training has a digital sign id, with list
 * actions turned off until a reply or error comes back. The reply is shown in a dialog whose
 * confirmation opens a manager or student view and closes this screen.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.training.adapter.TrainingMgrAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.utils.BlowFish;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

import java.io.File;
import java.util.List;

public class TrainingScannedActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private TrainingMgrAdapter adapter;

    /**
     * Starting this screen also finishes the calling activity. The sign way is stored under the
     * key "singWay", which getSignWay reads with a default of -1.
     */
    public static void start(Activity activity, String result, int signWay, boolean file) {
        Intent intent = new Intent(activity, TrainingScannedActivity.class);
        intent.putExtra("singWay", signWay);
        intent.putExtra("result", result);
        intent.putExtra("file", file);
        activity.startActivity(intent);
        activity.finish();
    }

    private String getResultExtra() {
        return getIntent().getStringExtra("result");
    }

    private int getSignWay() {
        return getIntent().getIntExtra("singWay", -1);
    }

    private boolean isFile() {
        return getIntent().getBooleanExtra("file", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected void initListeners() {
        // Relies on the adapter created in setupRecyclerView, which must have run before this
        // listener is set.
        adapter.setOnActionClickListener(this::onTrainingChosen);
    }

    private void onTrainingChosen(Training training) {
        // A food-free training asks the user for a food type; any other training signs with the
        // food type it already has.
        if (training.isFoodFree()) {
            showFoodDialog(training);
        } else {
            sign(training, training.getFoodType());
        }
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        loadTrainings();
    }

    private void setupRecyclerView() {
        adapter = new TrainingMgrAdapter(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadTrainings() {
        List<Training> trainings = Training.parseTrainingList(getResultExtra());
        adapter.setItems(trainings);
        mProgressLayout.showResult(adapter.getItemCount());
        // Only the first training's sign-in window is checked; a toast is shown when it is closed,
        // but the list is still shown.
        if (trainings.size() > 0 && !trainings.get(0).canSignIn()) {
            Utils.showToast("非簽到時段");
        }
    }

    private void sign(Training training, int foodType) {
        // Actions are turned off before either request is sent and turned back on in both callback
        // paths.
        adapter.setActionEnabled(false);
        if (isFile()) {
            signWithFile(training, foodType);
        } else {
            signApply(training, foodType);
        }
    }

    private void signWithFile(Training training, int foodType) {
        CloudInstruction instruction = new CloudInstruction();
        // The training id is encrypted into t, and the signature image is read from sign.jpg in
        // the internal files directory and sent as a multipart upload.
        instruction.addParam("t", BlowFish.encrypt(training.getTcbId()));
        instruction.addIntParam("foodType", foodType);
        instruction.addExistingFile("signFile", new File(FileUtil.getInternalFilesDir(), "sign.jpg"));
        instruction.setMultipart(true);
        instruction.setCallback(createSignCallback(training));
        Cloud.getInstance().request("trainingCheckIn.do", instruction);
    }

    private void signApply(Training training, int foodType) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addBooleanParam("apply", true);
        instruction.addParam("tcbId", training.getTcbId());
        instruction.addIntParam("signWay", getSignWay());
        instruction.addIntParam("foodType", foodType);
        instruction.addParam("digitalSignId", training.getDigitalSignId());
        instruction.configureWithCancel(this);
        instruction.setConfigured(false);
        instruction.setCallback(createSignCallback(training));
        // Trainings with a digital sign id use the V2 endpoint; the digitalSignId param is added
        // in both cases.
        Cloud.getInstance().request(training.hasDigitalSignId() ? "trainingMSignV2.do" : "trainingMSign.do", instruction);
    }

    private AsyncTaskRunnerCallback createSignCallback(Training training) {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String error) {
                adapter.setActionEnabled(true);
                Utils.showDialog(error);
            }

            @Override
            public void onResponse(Response response) {
                adapter.setActionEnabled(true);
                showResultDialog(response.getErrorMessage(), response.isMgr(), training);
            }
        };
    }

    private void showResultDialog(String message, Boolean isMgr, Training training) {
        new MaterialDialog.Builder(this)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .onPositive((dialog, which) -> onSignConfirmed(isMgr, training, dialog, which))
                .show();
    }

    private void onSignConfirmed(Boolean isMgr, Training training, MaterialDialog dialog, DialogAction which) {
        // A manager goes to the student screen for this training, and anyone else goes to the
        // student list by training id.
        if (isMgr) {
            TrainingStudentActivity.start(getActivity(), training);
        } else {
            TrainingStudentListActivity.start(getActivity(), training.getTcbId());
        }
        getActivity().finish();
    }


    private void showFoodDialog(Training training) {
        new MaterialDialog.Builder(this)
                .title(R.string.app_training_food)
                .items(R.array.select_training_food)
                .itemsCallback((dialog, itemView, position, text) -> onFoodSelected(training, dialog, itemView, position, text))
                .show();
    }

    private void onFoodSelected(Training training, MaterialDialog dialog, View view, int which, CharSequence text) {
        // Dialog positions are zero-based while food types start at one, so the first item gives
        // food type 1 and the third gives 3.
        sign(training, which + 1);
    }

}

/*
 * Lists the trainings under management, loaded from trainingIngList.do, and drives actions for
 * each training through two dialogs. A row tap opens a menu whose entries depend on the Product
 * checks and lead to other screens or to a QR code dialog. The row's action control opens an edit
 * menu for the digital edit screen or for beacon assignment. Beacon assignment runs as a chain:
 * fetch the beacons, show them with the training's current ones pre-checked, send the checked and
 * unchecked ids, then update the adapter's entry. Screens that return RESULT_OK with data hand
 * that data to the adapter.
 */
package com.zalroria.android.ui.training.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.beacon.model.Beacon;
import com.zalroria.android.ui.training.TrainingDigitalEditActivity;
import com.zalroria.android.ui.training.TrainingFoodDeptActivity;
import com.zalroria.android.ui.training.TrainingScanCitizenCodeActivity;
import com.zalroria.android.ui.training.TrainingStudentActivity;
import com.zalroria.android.ui.training.adapter.TrainingMgrAdapter;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.ArrayList;
import java.util.List;

public class TrainingMgrFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private TrainingMgrAdapter adapter;

    /**
     * The callback keeps the training so that the response can be checked against the beacons that
     * training already has.
     */
    private void loadBeaconList(Training training) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.configureWithCancel(getActivity());
        instruction.setCallback(createBeaconCallback(training));
        Cloud.getInstance().request("trainingBeaconList.do", instruction);
    }

    /**
     * Both paths stop the swipe spinner; success replaces the adapter's items with the parsed list
     * and passes their count to the progress layout.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String errMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
                mProgressLayout.showError();
                Utils.showToast(errMsg);
            }

            @Override
            public void onSuccess(String result) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setItems(Training.parseTrainingList(result));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }

    /**
     * Errors appear in a dialog and leave the list unchanged; a success parses the response with
     * Beacon.parseList and opens the picker for the same training.
     */
    private AsyncTaskRunnerCallback createBeaconCallback(Training training) {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String errMsg) {
                Utils.showDialog(errMsg);
            }

            @Override
            public void onSuccess(String result) {
                showBeaconPicker(training, Beacon.parseList(result));
            }
        };
    }

    /**
     * onResponse toasts the message carried by the response and then writes selectedBeacons into
     * the adapter's entry for this training, so the row changes only after the server has
     * answered.
     */
    private AsyncTaskRunnerCallback createSaveCallback(Training training, List<Beacon> selectedBeacons) {
        return new AsyncTaskRunnerCallback(getActivity()) {

            @Override
            public void onError(String errMsg) {
                Utils.showDialog(errMsg);
            }

            @Override
            public void onResponse(Response response) {
                Utils.showToast(response.getErrorMessage());
                adapter.updateBeacons(training, selectedBeacons);
            }
        };
    }

    private void loadTrainings() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoadCallback());

        Cloud.getInstance().request("trainingIngList.do", instruction);
    }

    private boolean onBeaconsSelected(Training training, List<Beacon> beaconList, MaterialDialog dialog, Integer[] indices, CharSequence[] beaconNames) {
        return saveBeaconSelection(training, beaconList, indices);
    }

    /**
     * When Product.isNotSwcb() is true the position is shifted by one, so the first entry maps to
     * case 1 (student screen) and case 0 (food department) can be reached only when it is false;
     * for example, position 2 becomes case 3 and shows the apply-URL QR code.
     */
    private void onMenuOptionSelected(Training training, MaterialDialog dialog, View view, int which, CharSequence text) {
        // Align the selected position with the cases of handleMenuOption
        handleMenuOption(training, Product.isNotSwcb() ? which + 1 : which, text);
    }

    private void onEditOptionSelected(Training training, MaterialDialog dialog, View view, int which, CharSequence text) {
        handleEditOption(training, which, text);
    }

    public static TrainingMgrFragment newInstance() {
        return new TrainingMgrFragment();
    }

    /**
     * Example: with fetched beacons A (id 3), B (id 5) and C (id 7) and indices {0, 2},
     * selectedBeacons is [A, C], beaconIds is "3;7" once removeLastChar drops the trailing
     * separator, and delBeaconIds is "5". removeAll changes beaconList itself, the same list
     * object the picker callback captured. The indices must be valid positions in beaconList,
     * which holds when they come from the dialog built on that list.
     */
    private boolean saveBeaconSelection(Training training, List<Beacon> beaconList, Integer[] indices) {
        StringBuilder selectedBeaconIds = new StringBuilder();
        StringBuilder nonSelectedBeaconIds = new StringBuilder();
        List<Beacon> selectedBeacons = new ArrayList<>();

        for (Integer index : indices) {
            selectedBeacons.add(beaconList.get(index));
        }

        for (Beacon beacon : selectedBeacons) {
            selectedBeaconIds.append(beacon.getId()).append(";");
        }

        // Beacons left unchecked are sent as the ones to delete
        beaconList.removeAll(selectedBeacons);

        for (Beacon beacon : beaconList) {
            nonSelectedBeaconIds.append(beacon.getId()).append(";");
        }

        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("tcbId", training.getTcbId());
        instruction.addParam("beaconIds", Utils.removeLastChar(selectedBeaconIds.toString()));
        instruction.addParam("delBeaconIds", Utils.removeLastChar(nonSelectedBeaconIds.toString()));
        instruction.setCallback(createSaveCallback(training, selectedBeacons));
        Cloud.getInstance().request("trainingBeaconAdd.do", instruction);

        return true;
    }

    /**
     * Position 0 opens the digital edit screen with the tapped entry's text and the training, and
     * position 1 starts the beacon fetch; any other position does nothing.
     */
    private void handleEditOption(Training training, int which, CharSequence name) {
        switch (which) {
            case 0:
                TrainingDigitalEditActivity.start(this, name.toString(), training);
                break;

            case 1:
                loadBeaconList(training);
                break;
        }
    }

    /**
     * The cases are the positions after the shift in onMenuOptionSelected. Case 2 encodes the
     * check-in URL when Product.isWra() is true and the training's before-sign JSON otherwise, and
     * case 3 encodes the apply URL; both use the entry text as the QR dialog title.
     */
    private void handleMenuOption(Training training, int which, CharSequence name) {
        switch (which) {
            case 0:
                TrainingFoodDeptActivity.start(getActivity(), training.getTcbId());
                break;

            case 1:
                TrainingStudentActivity.start(getActivity(), training);
                break;

            case 2:
                showQrCode(name, Product.isWra() ? training.getCheckInUrl() : training.toBeforeSignJson());
                break;

            case 3:
                showQrCode(name, training.getApplyUrl());
                break;

            case 4:
                TrainingScanCitizenCodeActivity.start(getActivity(), training);
                break;
        }
    }

    private void setupRecyclerView() {
        adapter = new TrainingMgrAdapter(false);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Pre-checked positions come from indexOf, so matching depends on how Beacon equality compares
     * the training's beacons with the newly parsed ones.
     */
    private void showBeaconPicker(Training training, List<Beacon> beaconList) {
        List<String> beaconNames = new ArrayList<>();
        List<Integer> selectedIndexes = new ArrayList<>();

        for (Beacon beacon : beaconList) {
            beaconNames.add(beacon.getName());
        }

        for (Beacon value : training.getBeaconList()) {
            selectedIndexes.add(beaconList.indexOf(value));
        }

        // The multi-choice callback receives the checked positions when the positive button is
        // pressed and passes them, together with the full list, to saveBeaconSelection.
        new MaterialDialog.Builder(getActivity())
                .items(beaconNames)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .itemsCallbackMultiChoice(selectedIndexes.toArray(new Integer[0]), (dialog, which, text) -> onBeaconsSelected(training, beaconList, dialog, which, text))
                .show();
    }

    private void showEditDialog(Training training) {
        new MaterialDialog.Builder(getActivity())
                .title(training.getClassName())
                .items(R.array.select_training_edit)
                .itemsCallback((dialog, view, which, text) -> onEditOptionSelected(training, dialog, view, which, text))
                .show();
    }

    /**
     * The item array is picked by the first Product check that matches, in the order SWCB, WRA,
     * TYCG, then the default; its entry order must match the case numbers after the shift in
     * onMenuOptionSelected.
     */
    private void showMenuDialog(Training training) {
        new MaterialDialog.Builder(getActivity())
                .title(training.getClassName())
                .items(Product.isSwcb() ? R.array.select_training_swcb
                        : Product.isWra() ? R.array.select_training_wra
                        : Product.isTycg() ? R.array.select_training_tycg
                        : R.array.select_training)
                .itemsCallback((dialog, view, which, text) -> onMenuOptionSelected(training, dialog, view, which, text))
                .show();
    }

    /**
     * Encodes value into a QR bitmap 200 dp square, converted to pixels for the screen density,
     * and shows it in a dialog with the given title. If encoding throws WriterException, the stack
     * trace is printed and no dialog appears.
     */
    private void showQrCode(CharSequence title, String value) {
        try {
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(value, BarcodeFormat.QR_CODE, ResUtil.dpToPx(200), ResUtil.dpToPx(200));

            View view = getLayoutInflater().inflate(R.layout.dialog_training, null);

            ((ImageView) view.findViewById(R.id.code)).setImageBitmap(bitmap);
            ((TextView) view.findViewById(androidx.media.R.id.title)).setText(title);

            new AlertDialog.Builder(getActivity()).setView(view).show();
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container_refresh;
    }

    /**
     * Uses the adapter, so setupRecyclerView must already have run in initData. Each row has two
     * click targets: the item opens the action menu and the action control opens the edit menu.
     */
    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(this::showMenuDialog);
        adapter.setOnActionClickListener(this::showEditDialog);

        mSwipeRefreshLayout.setOnRefreshListener(this::loadTrainings);
    }

    @Override
    protected void initData() {
        // The first load shows the full loading state, while later reloads by swipe show only the
        // refresh spinner.
        mProgressLayout.showLoading();

        setupRecyclerView();
        loadTrainings();
    }

    /**
     * Only a RESULT_OK result that carries an Intent gets through, and that Intent goes to
     * adapter.applyDigitalIntent instead of a reload from the server.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        adapter.applyDigitalIntent(data);
    }
}

/*
 * Turns the beacons reported by the base scanning screen into a lookup of the matching training
 * branch. Each reported beacon adds its three ids to one request. A failure, or a response with no
 * trainings, is handled as a scan timeout. A non-empty list forwards the raw response to the
 * scanned-trainings screen.
 */
package com.zalroria.android.ui.training;

import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseScanBeaconActivity;
import com.zalroria.android.ui.training.model.Training;

import java.util.Collection;
import java.util.List;

import org.altbeacon.beacon.Beacon;

public class TrainingScanBeaconActivity extends BaseScanBeaconActivity {

    @Override
    protected void onLocationChanged(Collection beacons) {
        CloudInstruction instruction = new CloudInstruction();
        addBeaconParams(instruction, beacons);
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("trainingMBranchDetail.do", instruction);
    }

    private void addBeaconParams(CloudInstruction instruction, Collection<Beacon> beacons) {
        // addParam is called with the same three keys once per beacon, all on the same
        // instruction.
        for (Beacon beacon : beacons) {
            instruction.addParam("uuid", beacon.getId1().toString());
            instruction.addParam("major", beacon.getId2().toString());
            instruction.addParam("minor", beacon.getId3().toString());
        }
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {

            @Override
            public void onError(String error) {
                onScanTimeout();
            }

            @Override
            public void onSuccess(String result) {
                forwardTraining(result);
            }
        };
    }

    private void forwardTraining(String result) {
        List<Training> trainings = Training.parseTrainingList(result);
        if (trainings.isEmpty()) {
            onScanTimeout();
        } else {
            // The raw result is passed on with sign way 1 and file false; the scanned screen
            // finishes this activity as it starts.
            TrainingScannedActivity.start(getActivity(), result, 1, false);
        }
    }
}

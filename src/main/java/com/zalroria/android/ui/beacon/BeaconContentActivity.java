/*
 * Shows one beacon device, parsed from the JSON in the "beacon" extra, and lets the user confirm
 * its installation with a photo. The "status" extra drives the screen: "1" means confirmed and
 * shows the photo row instead of the status button, while "0" turns on ranging and Bluetooth-state
 * listening between onResume and onPause. When ranging finds the beacon, its MAC address is
 * recorded and the status button becomes a confirm button. Tapping it or a photo starts image
 * capture, and the edited photo is uploaded with the device id and MAC address. mStatus's tag
 * carries the chosen photo slot from the click through to the upload and display.
 */
package com.zalroria.android.ui.beacon;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.file.ImageFile;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.network.model.Response;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.beacon.model.Beacon;
import com.zalroria.android.ui.beacon.receiver.BluetoothReceiver;
import com.zalroria.android.ui.camera.CameraEditActivity;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.io.File;
import java.util.Collection;

import org.altbeacon.beacon.Region;

public class BeaconContentActivity extends BaseActivity implements BluetoothReceiver.Callback {

    @BindView(com.zalroria.android.cmu.R.id.photos)
    LinearLayout mPhotos;

    @BindView(androidx.biometric.R.id.image)
    ImageView mImage;

    @BindView(com.zalroria.android.cmu.R.id.location)
    TextView mLocation;

    @BindView(com.zalroria.android.cmu.R.id.photo1)
    ImageView mPhoto1;
    @BindView(com.zalroria.android.cmu.R.id.photo2)
    ImageView mPhoto2;
    @BindView(com.zalroria.android.cmu.R.id.photo3)
    ImageView mPhoto3;

    @BindView(com.zalroria.android.cmu.R.id.uuid)
    TextView mUuid;
    @BindView(com.zalroria.android.cmu.R.id.major)
    TextView mMajor;
    @BindView(com.zalroria.android.cmu.R.id.minor)
    TextView mMinor;

    @BindView(com.zalroria.android.cmu.R.id.brand)
    TextView mBrand;
    @BindView(com.zalroria.android.cmu.R.id.model)
    TextView mModel;

    @BindView(com.zalroria.android.cmu.R.id.status)
    Button mStatus;

    /**
     * Built once in initData from the intent JSON; ranging later fills in its MAC address.
     */
    private Beacon beacon;
    private BluetoothReceiver bluetoothReceiver;
    /**
     * True only between a scanning-mode onResume and the next onPause, so onPause unregisters the
     * receiver only when it was registered.
     */
    private boolean scanning;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beacon_content;
    }

    @Override
    protected void initData() {
        bluetoothReceiver = new BluetoothReceiver(this);

        // The "beacon" extra must be present, since every field below is read from the parsed
        // object.
        beacon = Beacon.parse(getBeaconJson());

        mUuid.setText(beacon.getUuid());
        mMajor.setText(beacon.getMajor());
        mMinor.setText(beacon.getMinor());

        mBrand.setText(beacon.getBrand());
        mModel.setText(beacon.getModel());
        mLocation.setText(beacon.getResourceLabel());

        // Confirmed beacons show their photos and hide the action button; any other status does
        // the reverse. The "status" extra must be set, because isConfirmed calls equals on it.
        mPhotos.setVisibility(isConfirmed() ? View.VISIBLE : View.GONE);
        mStatus.setVisibility(isConfirmed() ? View.GONE : View.VISIBLE);

        loadPhotos();
        checkBluetooth();
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        ResUtil.setTranslucentStatusBar(this);
        // The toolbar is pushed down by the status-bar height, because the translucent bar lets
        // content draw underneath it.
        getToolbar().setPadding(0, ResUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result resets the slot to "1", so a later upload and display
        // default to the first photo.
        if (resultCode != RESULT_OK) {
            mStatus.setTag("1");
            return;
        }

        // Any exception from handling the result, including from starting the upload, becomes a
        // generic failure toast.
        try {
            handleCameraResult(requestCode);

        } catch (Exception e) {
            Utils.showToast(this, R.string.error_fail);
        }
    }

    private void handleCameraResult(int requestCode) {

        switch (requestCode) {
            // 9003 is the request code used for the camera edit screen
            case 9003:

                // The button stays disabled while the upload runs. onError enables it again, and
                // onResponse hides it.
                mStatus.setEnabled(false);
                uploadInstruction();

                break;

            // A 9000 result opens the camera edit screen, whose own result then comes back as
            // 9003.
            case 9000:
                openCamera();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for adapter state changes and ranges the beacon's region without adding a
        // range notifier; notifiers are only added by startRanging from checkBluetooth.
        if (isScanningMode()) {
            scanning = true;
            ContextCompat.registerReceiver(this, bluetoothReceiver,
                    new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);

            BeaconUtil.startRanging(beacon.toRegion());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanning) {
            scanning = false;
            // stopRanging removes every range notifier on the application-wide BeaconManager, not
            // only this screen's.
            unregisterReceiver(bluetoothReceiver);
            BeaconUtil.stopRanging();
        }
    }

    @OnClick({com.zalroria.android.cmu.R.id.photo1, com.zalroria.android.cmu.R.id.photo2, com.zalroria.android.cmu.R.id.photo3, com.zalroria.android.cmu.R.id.status})
    public void onPhotos(View view) {
        ImageUtil.captureImage(this);
        setSelectedPhotoTag(view);
    }

    private void setSelectedPhotoTag(View view) {
        // Tags "1" to "3" name the photo slot, and the status button also maps to "1". Any other
        // id leaves the previous tag in place.
        switch (view.getId()) {
            case R.id.photo1:
                mStatus.setTag("1");
                break;
            case R.id.photo2:
                mStatus.setTag("2");
                break;
            case R.id.photo3:
                mStatus.setTag("3");
                break;

            case R.id.status:
                mStatus.setTag("1");
                break;
        }
    }

    private void showPhoto(File file) {
        // A tag must be set before this runs; values other than "1" to "3" change no view.
        switch (mStatus.getTag().toString()) {
            case "1":
                ImageUtil.loadImageNoPlaceholder(mPhoto1, file);
                mPhoto1.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case "2":
                ImageUtil.loadImageNoPlaceholder(mPhoto2, file);
                mPhoto2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            case "3":
                ImageUtil.loadImageNoPlaceholder(mPhoto3, file);
                mPhoto3.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;

            default:
                break;
        }
    }

    private void loadPhotos() {
        loadImage(mImage, beacon.getDevicePhotoUrl());

        loadImage(mPhoto1, beacon.getInstallPhotoUrl(0));
        loadImage(mPhoto2, beacon.getInstallPhotoUrl(1));
        loadImage(mPhoto3, beacon.getInstallPhotoUrl(2));
    }

    private void loadImage(ImageView imageView, String imagePath) {
        // An empty path leaves the layout's own image in place. The path must not be null, since
        // its length is read.
        if (imagePath.length() > 0) {
            ImageUtil.loadImageNoPlaceholder(imageView, imagePath);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    private String getBeaconJson() {
        return getIntent().getStringExtra("beacon");
    }

    private void checkBluetooth() {
        // getDefaultAdapter returns null on devices without Bluetooth, which is reported further
        // down.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // A confirmed beacon needs no scan, so the button text and ranging are left alone.
        if (isConfirmed()) {
            return;
        }

        if (bluetoothAdapter == null) {
            mStatus.setText(R.string.bluetooth_unsupported);
            return;
        }

        // With Bluetooth already on, ranging starts at once and the button text shows that the
        // search is running.
        if (bluetoothAdapter.isEnabled()) {
            startRanging();
            mStatus.setText(R.string.bluetooth_search);

        } else {

            // Without BLUETOOTH_CONNECT granted, the adapter is not switched on and the button
            // text is left as it is.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // enable only requests that the adapter turn on. The state change arrives later
            // through BluetoothReceiver, and its onBluetoothReady callback re-runs this check to
            // start ranging.
            bluetoothAdapter.enable();
            mStatus.setText(R.string.bluetooth_off);
        }
    }

    private void startRanging() {
        BeaconUtil.startRangingWithNotifier(beacon.toRegion(), (beacons, region) ->
                onBeaconsRanged(beacons, region));
    }

    /**
     * Each ranged beacon overwrites the stored MAC address, so with several matches the last one
     * in the collection wins. An empty collection changes nothing.
     */
    private void onBeaconsRanged(Collection<org.altbeacon.beacon.Beacon> beacons, Region region) {
        for (org.altbeacon.beacon.Beacon b : beacons) {
            beacon.setMacAddress(b.getBluetoothAddress());

            refreshConfirmOnUi();
        }
    }

    private void refreshConfirmOnUi() {
        runOnUiThread(() -> enableConfirmButton());
    }

    private void enableConfirmButton() {
        mStatus.setEnabled(true);
        mStatus.setText(R.string.beacon_content_confirm);
    }

    private void uploadInstruction() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.configureDefault(this);

        instruction.addParam("deviceId", beacon.getId());
        instruction.addParam("macAddress", beacon.getMacAddress());

        // The upload field name comes from the slot: tag "2" gives "filename2".
        String fileName = "fileName".toLowerCase().concat(mStatus.getTag().toString());

        // Sends the same ImageFile whose path was handed to the camera edit screen in openCamera.
        instruction.addExistingFile(fileName, ImageFile.getInstance().getFile());
        instruction.setCallback(createCloudCallback());

        Cloud.getInstance().request("beaconDeviceActive.do", instruction);
    }

    private AsyncTaskRunnerCallback createCloudCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onError(String errMessage) {
                Utils.showToast(errMessage);
                mStatus.setEnabled(true);
            }

            @Override
            public void onResponse(Response response) {
                // On success the screen switches to its confirmed layout and the intent's "status"
                // becomes "1". From then on, isConfirmed and the Bluetooth callbacks treat the
                // beacon as confirmed.
                mStatus.setVisibility(View.GONE);
                mPhotos.setVisibility(View.VISIBLE);
                BeaconContentActivity.this.getIntent().putExtra("status", "1");

                setPhotoFile(BeaconContentActivity.this, ImageFile.getInstance().getFile());

                Utils.showToast(response.getErrorMessage());
            }
        };
    }

    private static void setPhotoFile(BeaconContentActivity activity, File file) {
        activity.showPhoto(file);
    }

    private String getStatusExtra() {
        return getIntent().getStringExtra("status");
    }

    private boolean isScanningMode() {
        // Only "0" counts as scanning mode and only "1" as confirmed; any other value is neither.
        return getStatusExtra().equals("0");
    }

    private boolean isConfirmed() {
        return getStatusExtra().equals("1");
    }

    private void openCamera() {
        Intent intent = new Intent(this, CameraEditActivity.class);
        intent.putExtra("camera", true);
        intent.putExtra("path", ImageFile.getInstance().getFile().getPath());
        // The camera screen gets the output path and a two-line caption made of the beacon name
        // and its location label.
        intent.putExtra("text", beacon.getName() + "\n" + beacon.getResourceLabel());

        startActivityForResult(intent, 9003);
    }

    @Override
    public void onBluetoothOn() {
        // The three Bluetooth callbacks only change the button text while it is still disabled and
        // the beacon is unconfirmed, so a found beacon's confirm label is never overwritten.
        if (mStatus.isEnabled() || isConfirmed()) {
            return;
        }

        mStatus.setText(R.string.bluetooth_on);
    }

    @Override
    public void onBluetoothOff() {
        if (mStatus.isEnabled() || isConfirmed()) {
            return;
        }

        mStatus.setText(R.string.bluetooth_off);
    }

    @Override
    public void onBluetoothReady() {
        if (mStatus.isEnabled() || isConfirmed()) {
            return;
        }

        checkBluetooth();
    }
}

/*
 * Activity base for a beacon scan screen: it checks location permission and Bluetooth, then ranges
 * beacons and passes non-empty results to onLocationChanged. Each onResume registers a Bluetooth
 * state receiver and starts the permission request; a grant leads, after a short delay, to
 * checkBluetooth, which reports a missing or disabled adapter or else starts the spinning icon,
 * searching text and ranging. showScanStatus is the common stop path, cancelling timer, text task
 * and ranging before showing a message. onPause stops everything, and tapping the scan text starts
 * over.
 */
package com.zalroria.android.ui.base;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.beacon.BeaconScan;
import com.zalroria.android.ui.beacon.BeaconUtil;
import com.zalroria.android.ui.beacon.receiver.BluetoothReceiver;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.Collection;

import org.altbeacon.beacon.Region;

public abstract class BaseScanBeaconActivity extends BaseActivity implements BluetoothReceiver.Callback {

    @BindView(R.id.scan_text)
    TextView mScanText;
    @BindView(R.id.scan)
    ImageView mScan;

    /**
     * Created in initData during onCreate, before the first onResume registers it.
     */
    private BluetoothReceiver bluetoothReceiver;
    /**
     * Null until the first timed scan; cancelScanTimer allows for that.
     */
    private CountDownTimer scanTimer;

    /**
     * AltBeacon treats the null identifiers as wildcards, so every beacon in range matches this
     * region.
     */
    private Region beaconRegion;

    protected abstract void onLocationChanged(Collection beacons);

    protected void onScanTimeout() {
        showScanStatus(R.string.beacon_scan_stop, true);
        Utils.showToast(R.string.beacon_scan_stop_hint);
    }

    @Override
    public void onBluetoothOn() {
        showScanStatus(R.string.bluetooth_on, true);
    }
    @Override
    public void onBluetoothOff() {
        showScanStatus(R.string.bluetooth_off, true);
    }
    @Override
    public void onBluetoothReady() {
        requestPermissions();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_beacon;
    }

    @Override
    protected void initData() {
        beaconRegion = new Region("1", null, null, null);
        bluetoothReceiver = new BluetoothReceiver(this);
    }

    @Override
    protected void initTitle() {
        // Without a scan toolbar the toolbar setup is skipped and the status bar made translucent;
        // that is also the only case where checkBluetooth starts the scan timer.
        if (Product.usesScanToolbar()) super.initTitle();
        else ResUtil.setTranslucentStatusBar(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextCompat.registerReceiver(this,
                bluetoothReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                ContextCompat.RECEIVER_EXPORTED);
        // Each resume starts again from the permission check, since onPause stopped ranging and
        // the timer.
        requestPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(bluetoothReceiver);
        cancelScanTimer();
        stopScanning();
        BeaconUtil.stopRanging();
    }

    @OnClick(R.id.scan_text)
    public void onScanText() {
        requestPermissions();
    }

    private void requestPermissions() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                Utils.getLocationPermissions(),
                new PermissionsResultAction() {
                    @Override
                    public void onDenied(String permission) {
                        showScanStatus(R.string.bluetooth_off, false);
                    }
                    @Override
                    public void onGranted() {
                        scheduleBluetoothCheck();
                    }
                });
    }

    private void scheduleBluetoothCheck() {
        // Posts checkBluetooth to run 250 ms later on the current thread's looper instead of
        // inside the permission callback.
        new Handler().postDelayed(this::checkBluetooth, 250);
    }

    private void checkBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) { // 檢查抓不到裝置
            showScanStatus(R.string.bluetooth_unsupported, false);
        } else if (!bluetoothAdapter.isEnabled()) { // 藍芽未開啟
            // Without BLUETOOTH_CONNECT it returns without turning Bluetooth on or changing the
            // status text.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                return;

            // enable only starts the switch, so the off status is shown for now.
            bluetoothAdapter.enable();
            showScanStatus(R.string.bluetooth_off, false);
        } else {
            if (!Product.usesScanToolbar()) startScanTimer();
            showSearching();
            startScanAnimation();
            startBeaconRanging();
        }
    }

    private void startScanAnimation() {
        // Turns 0 to 360 degrees around the icon's centre, one turn per 2000 ms at constant speed,
        // repeating until clearAnimation.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mScan.startAnimation(rotateAnimation);
    }

    private void showSearching() {
        mScanText.setEnabled(false);
        BeaconScan.getInstance().restart(mScanText, ResUtil.getString(R.string.bluetooth_search));
    }

    private void startBeaconRanging() {
        BeaconUtil.startRangingWithNotifier(beaconRegion, this::onBeaconsRanged);
    }

    private void onBeaconsRanged(Collection beacons, Region region) {
        // Empty ranging rounds are ignored, so onLocationChanged always gets at least one beacon.
        if (beacons.size() > 0) onLocationChanged(beacons);
    }

    private void startScanTimer() {
        cancelScanTimer();
        // Runs 10000 ms with 2000 ms ticks that do nothing; only onFinish acts, calling
        // onScanTimeout if no showScanStatus call cancelled the timer first.
        scanTimer = new CountDownTimer(10000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() {
                onScanTimeout();
            }
        }.start();
    }

    private void showScanStatus(int text, boolean stopAnim) {
        cancelScanTimer();
        stopScanning();
        BeaconUtil.stopRanging();
        // A text id of 0 or less keeps the current text while still stopping the scan.
        if (text > 0) mScanText.setText(text);
        // Passing false keeps the icon spinning, as for a denied permission, a missing adapter or
        // a disabled one.
        if (stopAnim) mScan.clearAnimation();
    }

    private void stopScanning() {
        // Re-enables the scan text that showSearching disabled, so a tap can start a new scan.
        mScanText.setEnabled(true);
        BeaconScan.getInstance().cancelTask();
    }

    private void cancelScanTimer() {
        if (scanTimer != null) scanTimer.cancel();
    }
}

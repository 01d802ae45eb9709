package com.zalroria.android.ui.beacon.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the beacon screens for BluetoothAdapter.ACTION_STATE_CHANGED while they show:
 * tells its callback when Bluetooth is turning on, is on and ready to scan, or goes off.
 */
public class BluetoothReceiver extends BroadcastReceiver {

    private final Callback callback;

    public BluetoothReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }

        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            case BluetoothAdapter.STATE_TURNING_ON:
                callback.onBluetoothOn();
                break;

            case BluetoothAdapter.STATE_ON:
                callback.onBluetoothReady();
                break;

            case BluetoothAdapter.STATE_TURNING_OFF:
            case BluetoothAdapter.STATE_OFF:
                callback.onBluetoothOff();
                break;
        }
    }

    public interface Callback {
        /**
         * Bluetooth is turning on.
         */
        void onBluetoothOn();

        /**
         * Bluetooth is on: the screen can check it again and scan.
         */
        void onBluetoothReady();

        /**
         * Bluetooth is turning or turned off.
         */
        void onBluetoothOff();
    }
}

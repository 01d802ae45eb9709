/*
 * Turns RAS broadcasts into calls on a RasGroupAdapterImpl. Each intent's action picks the
 * callback, and its "result" extra, parsed as a Payload or RasResponse, becomes the argument. The
 * two CID actions share one callback. The three state actions share another, which also receives
 * the action so it can tell them apart.
 */
package com.zalroria.android.ui.ras.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalroria.android.ui.ras.bean.Payload;
import com.zalroria.android.ui.ras.bean.RasResponse;
import com.zalroria.android.ui.ras.impl.RasGroupAdapterImpl;

public class GroupReceiver extends BroadcastReceiver {

    private RasGroupAdapterImpl adapter;

    private void dispatchAction(final Intent intent) {
        final String action = intent.getAction();
        final String result = intent.getStringExtra("result");

        // Actions not listed here are ignored.
        switch (action) {
            case "com.zalroria.android.cmu.ras.action.MESSAGE":
                adapter.onMessage(Payload.parse(result));
                break;
            case "com.zalroria.android.cmu.ras.action.RAS_LAST_CON":
                adapter.onLastConnection(RasResponse.parse(result));
                break;
            case "com.zalroria.android.cmu.ras.action.LAST_CID":
            case "com.zalroria.android.cmu.ras.action.LAST_CID_TO_FROM":
                adapter.onLastCid(Payload.parse(result));
                break;
            case "com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER":
            case "com.zalroria.android.cmu.ras.action.RAS_PENDING":
            case "com.zalroria.android.cmu.ras.action.RAS_FINISH":
                adapter.onRasStateChanged(Payload.parse(result), action);
                break;
        }
    }

    public GroupReceiver(final RasGroupAdapterImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Any exception from parsing or from the adapter is printed and swallowed, so one bad
        // broadcast does not stop the receiver.
        try {
            dispatchAction(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}

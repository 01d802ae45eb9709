/*
 * Sends an app-wide broadcast with the given action; the payload travels in the "result" extra,
 * which receivers must read.
 */
package com.zalroria.android.ui.ras.constant;

import android.content.Intent;

import com.zalroria.android.App;

public class RasAction {

    public static void broadcast(String action, String payload) {
        Intent intent = new Intent();

        intent.setAction(action);
        intent.putExtra("result", payload);
        App.getInstance().sendBroadcast(intent);
    }

}

/*
 * Shows the broadcast's "result" extra as a short toast, then calls LoginUtil.logoutRemote, the
 * same way for every broadcast it gets.
 */
package com.zalroria.android.ui.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalroria.android.ui.login.LoginUtil;

public class LogoutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, intent.getStringExtra("result"), Toast.LENGTH_SHORT).show();
        LoginUtil.logoutRemote();
    }
}

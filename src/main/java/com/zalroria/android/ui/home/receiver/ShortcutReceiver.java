/*
 * Shows a short confirmation toast when a broadcast with the ShortcutReceiver action arrives, but
 * only while App reports a foreground activity.
 */
package com.zalroria.android.ui.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zalroria.android.App;

public class ShortcutReceiver extends BroadcastReceiver {
  public static final String SHORTCUT_ACTION = "ShortcutReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (action.equals(SHORTCUT_ACTION)) {
      // With no foreground activity, the broadcast is dropped without a toast.
      if (App.getForegroundActivity() == null) {
        return;
      }

      Toast.makeText(context, "已於主螢幕新增捷徑。", Toast.LENGTH_SHORT).show();
    }
  }
}

/*
 * Lets a fragment react to the badge-update broadcast action. register wraps the fragment, which
 * must implement Callback, in a new receiver, and each received broadcast calls its refreshBadge.
 * The static lastReceiver links register to unregister, so unregister removes only the receiver
 * from the latest register call.
 */
package com.zalroria.android.ui.home.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class BadgeReceiver extends BroadcastReceiver {
  private Callback callback;

  public interface Callback {
    void refreshBadge();
  }


  private static BadgeReceiver lastReceiver;

  private static BadgeReceiver createReceiver(Fragment fragment) {
    // The cast throws ClassCastException when the fragment does not implement Callback. register's
    // catch then prints it, and nothing is registered.
    lastReceiver = new BadgeReceiver((Callback) fragment);
    return lastReceiver;
  }


  public static void register(Fragment fragment) {
    try {
      ContextCompat.registerReceiver(fragment.getActivity(), createReceiver(fragment),
        new IntentFilter("com.zalroria.android.cmu.action.UPDATE_BADGER"), Context.RECEIVER_EXPORTED);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void unregister(Fragment fragment) {
    try {
      // unregisterReceiver throws when lastReceiver was never registered with this activity; such
      // exceptions are only printed.
      fragment.getActivity().unregisterReceiver(lastReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public BadgeReceiver(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    callback.refreshBadge();
  }
}

/*
 * Builds the intent that launches the Drive picker activity, holds the calling activity weakly,
 * and turns the picker's returned intent into a callback. A caller creates an instance, may set
 * the mode extra, calls start, and passes the data intent from the matching result to
 * handleResult.
 */
package com.tornerix.android.drive;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;

import com.tornerix.android.drive.impl.GDriveCallback;
import com.tornerix.android.drive.ui.GDriveActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public class GDrive {

    private Intent intent;
    /**
     * Held weakly so this builder does not keep the activity alive; start dereferences it only at
     * launch time.
     */
    private WeakReference<Activity> activity;

    public static GDrive create(Activity activity) {
        return new GDrive(activity);
    }

    /**
     * Mode 2 is also the value GDriveActivity.getMode falls back to when no extra is set, so this
     * call sets the default explicitly.
     */
    public GDrive setDialogMode() {
        intent.putExtra("mode", 2);
        return this;
    }

    public GDrive setMode(int mode) {
        intent.putExtra("mode", mode);
        return this;
    }

    public void start() {
        // The caller's onActivityResult should match request code 2020 before handing the data to
        // handleResult.
        activity.get().startActivityForResult(intent, 2020);
    }

    private GDrive(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.intent = new Intent(activity, GDriveActivity.class);
    }

    // A web URL means a preview link was picked, anything else is a downloaded file path
    public static void handleResult(GDriveCallback callback, Intent data) {
        String result = data.getStringExtra("result");
        String name = data.getStringExtra("name");
        if (Patterns.WEB_URL.matcher(result).matches()) callback.onUrlSelected(name, result);
        else callback.onLocalFile(new File(result));
    }
}

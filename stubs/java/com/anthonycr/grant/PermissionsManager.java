/*
 * Stands in for PermissionsManager of com.anthonycr.grant (the "grant" permissions library), which
 * no registry here serves. Written from the app's callers: asks Android for the permissions not
 * yet granted and reports the outcome to a PermissionsResultAction once the screen forwards the
 * result through notifyPermissionsChange.
 */
package com.anthonycr.grant;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    /** Fits in the 16 bits a fragment's request code may use. */
    private static final int REQUEST_CODE = 0x4752;

    private static PermissionsManager instance;

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) instance = new PermissionsManager();
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Calls onGranted at once when all are granted; otherwise asks the user through the activity. */
    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        String[] missing = missingPermissions(activity, permissions, action);
        if (missing.length > 0) ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    /** As above; the result comes back to the fragment's onRequestPermissionsResult. */
    public synchronized void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
                                                                    PermissionsResultAction action) {
        String[] missing = missingPermissions(fragment.requireContext(), permissions, action);
        if (missing.length > 0) fragment.requestPermissions(missing, REQUEST_CODE);
    }

    /** Takes the result a screen received and settles every action waiting for those permissions. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        for (PermissionsResultAction action : new ArrayList<>(pending)) {
            if (action.onResult(permissions, grantResults)) pending.remove(action);
        }
    }

    private String[] missingPermissions(Context context, String[] permissions, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            action.waitFor(missing);
            pending.add(action);
        }
        return missing.toArray(new String[0]);
    }
}

/*
 * Stands in for PermissionsResultAction of com.anthonycr.grant (the "grant" permissions library),
 * which no registry here serves. Written from the app's callers: told once that all its
 * permissions were granted, or of the first one denied.
 */
package com.anthonycr.grant;

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class PermissionsResultAction {

    private final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    void waitFor(List<String> permissions) {
        waiting.addAll(permissions);
    }

    /** Returns true once this action has been told its outcome. */
    boolean onResult(String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            // The request was interrupted: Android gives empty results, which count as a denial.
            onDenied(waiting.iterator().next());
            return true;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (!waiting.contains(permissions[i])) continue;
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                onDenied(permissions[i]);
                return true;
            }
            waiting.remove(permissions[i]);
        }
        if (!waiting.isEmpty()) return false;
        onGranted();
        return true;
    }
}

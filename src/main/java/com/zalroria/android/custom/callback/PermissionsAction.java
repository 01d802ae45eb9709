package com.zalroria.android.custom.callback;

import com.anthonycr.grant.PermissionsResultAction;

/**
 * Forwards only a granted result to the Callback.
 */
public class PermissionsAction extends PermissionsResultAction {

    public interface Callback {
        void onGranted();
    }

    private final Callback callback;

    public static PermissionsAction create(Callback callback) {
        return new PermissionsAction(callback);
    }

    private PermissionsAction(Callback callback) {
        this.callback = callback;
    }

    /**
     * A denial produces no callback at all.
     */
    @Override
    public void onDenied(String perm) {
    }

    @Override
    public void onGranted() {
        // callback must be non-null; create() does not check it.
        callback.onGranted();
    }
}

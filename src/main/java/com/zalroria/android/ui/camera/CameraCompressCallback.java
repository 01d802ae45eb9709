/*
 * Receives the start and the outcome of a CameraCompress run.
 */
package com.zalroria.android.ui.camera;

import java.io.File;

public interface CameraCompressCallback {
    void onStart();
    void onSuccess(File file);
    void onFailure();
    void onSaved(File file);
}

/*
 * Receives a picker result as either a downloaded local file or a named preview URL.
 */
package com.tornerix.android.drive.impl;

import java.io.File;

public interface GDriveCallback {

    void onLocalFile(File file);

    void onUrlSelected(String name, String url);
}

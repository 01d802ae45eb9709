/*
 * Builds the relative upload request path for a folder.
 */
package com.zalroria.android.ui.drive;

public class DriveContract {
    static String buildUploadUrl(String efolderDn) {
        // Appends the identifier as given; "abc" gives "efolderFileUpload.do?param=abc".
        return "efolderFileUpload.do?param=" + efolderDn;
    }
}

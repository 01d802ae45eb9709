/*
 * Prompts the user about an SSL error in a WebView. The constructor builds an AlertDialog tied to
 * one pending SslErrorHandler, and show displays it. Each way the dialog can close answers that
 * handler once.
 */
package com.zalroria.android.ui.web.custom;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import androidx.appcompat.app.AlertDialog;

import com.zalroria.android.cmu.R;

public class SslErrorDialog {

    private AlertDialog alertDialog = null;

    /**
     * Resumes the page load that the certificate error held up; dialog and id are not used.
     */
    private static void onProceedClicked(SslErrorHandler handler, DialogInterface dialog, int id) {
        handler.proceed();
    }

    private static void onCancelClicked(SslErrorHandler handler, DialogInterface dialog, int id) {
        handler.cancel();
    }

    public void show() {
        // The dialog is not created when the activity or handler was missing
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public SslErrorDialog(Activity activity, final SslErrorHandler handler) {
        if (handler != null && activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.ask_web_ssl);
            builder.setPositiveButton(R.string.dialog_positive,
                    (dialog, id) -> onProceedClicked(handler, dialog, id));
            builder.setNegativeButton(R.string.dialog_negative,
                    (dialog, id) -> onCancelClicked(handler, dialog, id));
            // Back press or a tap outside also cancels the load, so the handler is answered even
            // when neither button is chosen.
            builder.setOnCancelListener(dialog -> handler.cancel());
            alertDialog = builder.create();
        }
    }
}

package com.zalroria.android.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.model.CloudInstruction;

/**
 * The one loading dialog of the app: a spinner, or a progress bar while a file is uploaded or
 * downloaded. Requests show it through show(instruction, listener); screens through the Builder.
 * A new dialog replaces the one showing. Every call may come from any thread.
 */
public class LoadingDialog {
    private static final LoadingDialog instance = new LoadingDialog();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaterialDialog dialog;

    /** Told when the user cancels the dialog with back. */
    public interface OnCancelListener {
        void onCancel();
    }

    public static LoadingDialog getInstance() {
        return instance;
    }

    /**
     * Shows the dialog for a request. A request that sends or fetches files shows its progress;
     * a cancelable one can be closed with back, which tells the listener.
     */
    public void show(CloudInstruction instruction, OnCancelListener listener) {
        boolean showProgress = instruction.getFile() != null
                || (instruction.getFiles() != null && instruction.getFiles().size() > 0);
        show(instruction.getContext(), showProgress, instruction.isCancelable(), listener);
    }

    private void show(final Context context, final boolean showProgress, final boolean cancelable,
                      final OnCancelListener listener) {
        runOnMain(() -> {
            dismissNow();
            // Only an activity that is still alive can hold a window.
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
            dialog = new MaterialDialog.Builder(context)
                    .content(R.string.loading_dialog)
                    .progress(!showProgress, 100, showProgress)
                    .cancelable(cancelable)
                    .canceledOnTouchOutside(false)
                    .cancelListener(d -> {
                        if (listener != null) listener.onCancel();
                    })
                    .show();
        });
    }

    /** Progress as (done, total), as the network runner publishes it. */
    public void setProgress(Integer... progress) {
        if (progress.length == 0) return;
        setProgress(progress[0], progress.length > 1 ? progress[1] : 0);
    }

    /** A total of 0 is an unknown length: only the count moves. */
    public void setProgress(final int done, final int total) {
        runOnMain(() -> {
            if (dialog == null || dialog.isIndeterminateProgress()) return;
            if (total > 0) dialog.setMaxProgress(total);
            dialog.setProgress(done);
        });
    }

    public void dismiss() {
        runOnMain(this::dismissNow);
    }

    private void dismissNow() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else handler.post(runnable);
    }

    /** A loading dialog that a screen shows itself, without a request. */
    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private boolean showProgress;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** A spinner, which is the default; false shows a progress bar instead. */
        public Builder setIndeterminate(boolean indeterminate) {
            this.showProgress = !indeterminate;
            return this;
        }

        /** A progress bar that setProgress moves. */
        public Builder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public void show() {
            getInstance().show(context, showProgress, cancelable, null);
        }
    }
}

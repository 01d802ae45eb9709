/*
 * Finds the progress bar and the PhotoView in the fragment's inflated layout and stores them in
 * its fields. Each lookup fails if the id is missing or the view has the wrong type. unbind clears
 * both fields, and a second unbind throws.
 */
package com.zalroria.android.ui.attach.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.chrisbanes.photoview.PhotoView;

public class AttachImageFragment_ViewBinding implements Unbinder {
    private AttachImageFragment target;

    @UiThread
    public AttachImageFragment_ViewBinding(AttachImageFragment target, View source) {
        this.target = target;
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mImageView = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'mImageView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        AttachImageFragment target = this.target;
        // A null target means unbind already ran, so the call throws rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mProgressBar = null;
        target.mImageView = null;
    }
}

/*
 * Connects NewDialog's four buttons to its handlers with debounced click listeners. It looks up
 * each required view in the inflated layout. None of these views is stored in a dialog field, so
 * the binding keeps them itself and unbind only has to remove the listeners and drop its
 * references.
 */
package com.zalroria.android.ui.drive.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class NewDialog_ViewBinding implements Unbinder {
    private NewDialog target;

    /**
     * These views are held only so unbind can detach their listeners.
     */
    private View folderView, cameraView, photoView, fileView;

    @UiThread
    public NewDialog_ViewBinding(NewDialog target, View source) {
        this.target = target;
        // findRequiredView fails with this description if the layout has no folder view. The same
        // applies to the camera, photo and file lookups.
        this.folderView = Utils.findRequiredView(source, R.id.folder,
                "method 'onFolder'");
        // The debounced listener ignores a quick second tap, so two new-folder dialogs are not
        // opened from one double tap.
        folderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFolder();
            }
        });
        this.cameraView = Utils.findRequiredView(source, R.id.camera,
                "method 'onCamera'");
        cameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCamera();
            }
        });
        this.photoView = Utils.findRequiredView(source, R.id.photo,
                "method 'onPhoto'");
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhoto();
            }
        });
        this.fileView = Utils.findRequiredView(source, R.id.file,
                "method 'onFile'");
        fileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFile();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared, then each listener is removed and its view reference dropped.
        this.target = null;

        folderView.setOnClickListener(null);
        folderView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        photoView.setOnClickListener(null);
        photoView = null;
        fileView.setOnClickListener(null);
        fileView = null;
    }
}

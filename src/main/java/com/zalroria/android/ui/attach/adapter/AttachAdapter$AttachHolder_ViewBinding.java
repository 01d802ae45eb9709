/*
 * Finds the six views of an attachment row in the inflated row view and stores each one in the
 * holder's matching field. Each lookup fails if the id is missing or the view has the wrong type.
 * unbind clears those fields so the holder no longer holds the views.
 */
package com.zalroria.android.ui.attach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class AttachAdapter$AttachHolder_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private AttachAdapter.AttachHolder target;
    @UiThread
    public AttachAdapter$AttachHolder_ViewBinding(AttachAdapter.AttachHolder target, View source
    ) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.content = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'content'", LinearLayout.class);
        target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
        target.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'", ImageView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        AttachAdapter.AttachHolder target = this.target;
        // A second unbind finds target null and throws, so unbind may run at most once for each
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.progressBar = null;
        target.content = null;
        target.remove = null;
        target.image = null;
        target.type = null;
        target.name = null;
    }
}

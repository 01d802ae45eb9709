/*
 * Wires the two views of a DriveMoreAdapter row into its holder fields, fails if either view is
 * missing from the row layout, and clears those fields on unbind.
 */
package com.zalroria.android.ui.drive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DriveMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DriveMoreAdapter.ViewHolder target;

    @UiThread
    public DriveMoreAdapter$ViewHolder_ViewBinding(DriveMoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.desc = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.desc, "field 'desc'", TextView.class);
    }

    @Override
    public void unbind() {
        DriveMoreAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the target reference is dropped on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.desc = null;
    }
}

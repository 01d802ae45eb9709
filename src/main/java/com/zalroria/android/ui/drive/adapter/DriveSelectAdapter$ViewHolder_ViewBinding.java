/*
 * Wires the icon and title views of a DriveSelectAdapter row into its holder fields, fails if
 * either is missing from the row layout, and clears them on unbind.
 */
package com.zalroria.android.ui.drive.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DriveSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DriveSelectAdapter.ViewHolder target;

    @UiThread
    public DriveSelectAdapter$ViewHolder_ViewBinding(DriveSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        DriveSelectAdapter.ViewHolder target = this.target;
        // The target is dropped on the first unbind, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
    }
}

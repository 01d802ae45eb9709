/*
 * Finds the dialog's required RecyclerView in the inflated layout and stores it in the dialog's
 * field. unbind sets it back to null.
 */
package com.zalroria.android.ui.drive.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MoreDialog_ViewBinding implements Unbinder {
    private MoreDialog target;

    @UiThread
    public MoreDialog_ViewBinding(MoreDialog target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreDialog target = this.target;
        // this.target is cleared before the field, and the local copy is used to reach the dialog.
        this.target = null;

        target.mRecyclerView = null;
    }
}

/*
 * Binds the fragment's progress layout and recycler view fields to views found in its inflated
 * layout, and nulls them on unbind so the fragment drops its view references. ButterKnife locates
 * this class by the fragment's class name with the _ViewBinding suffix.
 */
package com.zalroria.android.ui.beacon.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class BeaconFragment_ViewBinding implements Unbinder {
    private BeaconFragment target;

    @UiThread
    public BeaconFragment_ViewBinding(BeaconFragment target, View source) {
        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BeaconFragment target = this.target;
        // A second unbind throws here, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}

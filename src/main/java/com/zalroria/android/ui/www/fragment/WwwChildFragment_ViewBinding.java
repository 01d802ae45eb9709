/*
 * Links WwwChildFragment's recycler view field to the inflated layout and clears it on unbind, so
 * the fragment keeps no view once its views are gone.
 */
package com.zalroria.android.ui.www.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class WwwChildFragment_ViewBinding implements Unbinder {
    private WwwChildFragment target;

    @UiThread
    public WwwChildFragment_ViewBinding(WwwChildFragment target, View source) {
        this.target = target;
        // Throws if the source has no view under the recyclerView id, or if that view is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WwwChildFragment target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
    }
}

/*
 * Connects TargetFragment's progress layout and recycler view fields to the views with matching
 * ids in the given source view. unbind nulls both fields and its own reference to the fragment.
 */
package com.zalroria.android.ui.ras.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class TargetFragment_ViewBinding implements Unbinder {
    private TargetFragment target;

    @UiThread
    public TargetFragment_ViewBinding(TargetFragment target, View source) {
        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    /**
     * A second call throws IllegalStateException because target was cleared by the first.
     */
    @Override
    public void unbind() {
        TargetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProgressLayout = null;
        target.mRecyclerView = null;
    }
}

/*
 * Binds the fragment's swipe refresh layout and recycler view from the source view and clears them
 * again in unbind. target doubles as a bound flag: unbind nulls it before clearing, so a second
 * unbind throws IllegalStateException instead of running twice. After unbind, both view fields on
 * the fragment are null, so code that touches them has to run before then.
 */
package com.zalroria.android.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class CustomHomeFragment_ViewBinding implements Unbinder {

    private CustomHomeFragment target;

    @UiThread
    public CustomHomeFragment_ViewBinding(CustomHomeFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(
                source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(
                source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}

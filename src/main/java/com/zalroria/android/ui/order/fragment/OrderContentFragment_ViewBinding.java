/*
 * Butter Knife binding that finds the fragment's RecyclerView by id when it is constructed and
 * clears that reference on unbind.
 */
package com.zalroria.android.ui.order.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class OrderContentFragment_ViewBinding implements Unbinder {
    private OrderContentFragment target;

    @UiThread
    public OrderContentFragment_ViewBinding(OrderContentFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    // Releases the bound views
    @Override
    public void unbind() {
        // Nulling target turns a second unbind call into a no-op.
        if (target != null) {
            target.mRecyclerView = null;
            target = null;
        }
    }
}

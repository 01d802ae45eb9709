/*
 * Butter Knife binding for HomeFragment. The constructor looks up the refresh layout, grid, avatar
 * and name views by id in the inflated view, fails if any is missing or of the wrong type, and
 * wires the avatar's debounced click to onHead. unbind clears the fragment's view fields and may
 * run only once.
 */
package com.zalroria.android.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View headView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The avatar view is fetched once and used both for the mHead field and for the click
        // listener.
        headView = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onHead'");
        target.mHead = Utils.castView(headView, R.id.head, "field 'mHead'", ImageView.class);
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHead();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.mHead = null;
        target.mName = null;
    }

}

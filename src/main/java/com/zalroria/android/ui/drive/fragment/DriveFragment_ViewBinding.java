/*
 * Binds DriveFragment's annotated views and click handlers to a newly inflated layout and releases
 * the fields on unbind. Every lookup is required, so a layout missing any listed id fails at bind
 * time with a message naming the field or method. The add, mode and sort views get debouncing
 * click listeners that call onAdd, onMode and onSort on the fragment.
 */
package com.zalroria.android.ui.drive.fragment;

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
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DriveFragment_ViewBinding implements Unbinder {
    private DriveFragment target;
    private View addButtonView;
    private View modeButtonView;
    private View sortButtonView;

    @UiThread
    public DriveFragment_ViewBinding(final DriveFragment target, View source) {
        this.target = target;

        // Views are assigned to the fragment's fields directly, so those fields must not be
        // private, as the @BindView fields in DriveFragment are not.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'",
                SwipeRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'",
                ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);

        // The add view serves as both the mAdd field and the onAdd click target, so it is fetched
        // once and then cast to FloatingActionButton.
        View addView = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");

        target.mAdd = Utils.castView(addView, androidx.appcompat.R.id.add, "field 'mAdd'",
                FloatingActionButton.class);
        addButtonView = addView;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap calls onAdd once.
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onAdd();
            }
        });

        target.mModeIcon = Utils.findRequiredViewAsType(source, R.id.mode_icon, "field 'mModeIcon'", ImageView.class);
        target.mSortIcon = Utils.findRequiredViewAsType(source, R.id.sort_icon, "field 'mSortIcon'", ImageView.class);
        target.mSortType = Utils.findRequiredViewAsType(source, R.id.sort_type, "field 'mSortType'", TextView.class);

        // Mode and sort are click-only bindings; their views are not stored in fragment fields.
        View modeView = Utils.findRequiredView(source, R.id.mode, "method 'onMode'");

        modeButtonView = modeView;
        modeButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onMode(view);
            }
        });

        View sortView = Utils.findRequiredView(source, R.id.sort, "method 'onSort'");

        sortButtonView = sortView;
        sortButtonView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onSort(view);
            }
        });
    }

    @Override
    public void unbind() {
        DriveFragment target = this.target;
        // The target is dropped on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mProgressLayout = null;
        target.mRecyclerView = null;
        target.mAdd = null;
        target.mModeIcon = null;
        target.mSortIcon = null;
        target.mSortType = null;
    }
}

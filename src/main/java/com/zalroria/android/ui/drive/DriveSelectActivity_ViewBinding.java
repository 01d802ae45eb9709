/*
 * Binds the selection screen's layout to DriveSelectActivity by looking up the progress layout,
 * list, cancel and action views by id and assigning them to the activity's fields. It also wires
 * the two buttons to onCancel and onAction. A lookup fails with the quoted field description when
 * a required view is missing or has another type. Clicks go through ButterKnife's debouncing
 * listener, which drops a second click that arrives before the first one has been handled.
 */
package com.zalroria.android.ui.drive;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class DriveSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DriveSelectActivity target;
    private View cancelView;
    private View actionView;

    @UiThread
    public DriveSelectActivity_ViewBinding(DriveSelectActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // A single lookup serves both the field and the click handler; the view is kept in
        // cancelView.
        View view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancel'");
        target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onCancel();
            }
        });
        // The action view is looked up, cast and wired the same way as the cancel view.
        view = Utils.findRequiredView(source, R.id.action, "field 'mAction' and method 'onAction'");
        target.mAction = Utils.castView(view, R.id.action, "field 'mAction'", TextView.class);
        this.actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clicked) {
                target.onAction();
            }
        });
    }
}

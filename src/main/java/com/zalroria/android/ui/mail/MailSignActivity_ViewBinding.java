/*
 * Wires MailSignActivity's views once its layout exists. The superclass binds the shared base
 * views first. The constructor then finds the progress layout, the recycler view and the add
 * button in the source view, stores them in the activity's fields, and routes taps on the add
 * button to onAdd. The quoted field descriptions appear only in the error raised when a required
 * view is missing.
 */
package com.zalroria.android.ui.mail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MailSignActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MailSignActivity mTarget;

    private View mAddView;

    @UiThread
    public MailSignActivity_ViewBinding(final MailSignActivity target, View source) {
        super(target, source);

        mTarget = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The add button's id comes from the appcompat library's R class, not the app's own, so
        // the layout must use that id.
        View view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
        target.mAdd = Utils.castView(view, androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
        mAddView = view;
        // A debouncing listener collapses quick repeated taps into a single onAdd call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
    }

}

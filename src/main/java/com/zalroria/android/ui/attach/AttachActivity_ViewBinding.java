/*
 * Butter Knife binding that fills AttachActivity's three view fields from the inflated layout and
 * routes taps on the add view to onAdd. Each lookup is required, so a missing view fails at bind
 * time rather than later.
 */
package com.zalroria.android.ui.attach;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AttachActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AttachActivity target;

    private View addView;

    @UiThread
    public AttachActivity_ViewBinding(final AttachActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTotalLimit = Utils.findRequiredViewAsType(source, R.id.total_limit, "field 'mTotalLimit'", TextView.class);
        target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'mTotalSize'", TextView.class);
        
        addView = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "method 'onAdd'");

        // The debouncing listener drops clicks that arrive in quick succession, so one tap opens
        // one source dialog.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAdd();
            }
        });
    }
}

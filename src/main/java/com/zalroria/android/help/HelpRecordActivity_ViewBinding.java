/*
 * Looks up HelpRecordActivity's progress layout and recycler view and assigns them to its fields
 * after the base binding has run. Both are required and typed, so a layout missing either view, or
 * holding another view class under its id, fails during binding.
 */
package com.zalroria.android.help;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class HelpRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpRecordActivity target;

    @UiThread
    public HelpRecordActivity_ViewBinding(HelpRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}

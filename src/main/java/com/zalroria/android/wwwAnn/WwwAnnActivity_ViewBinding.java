/*
 * Binds WwwAnnActivity's progress layout and recycler view fields from the inflated view after the
 * base binding has run; each lookup throws if the id is missing or the view has another type.
 */
package com.zalroria.android.wwwAnn;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class WwwAnnActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WwwAnnActivity target;

    @UiThread
    public WwwAnnActivity_ViewBinding(WwwAnnActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}

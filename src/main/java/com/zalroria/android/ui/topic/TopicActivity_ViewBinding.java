/*
 * Binds TopicActivity's refresh, progress and list views by id into its fields, after the base
 * class binding for the same source view.
 */
package com.zalroria.android.ui.topic;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class TopicActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicActivity target;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if an id is absent from the layout or its view has another
        // type; the quoted text names the field in that error.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}

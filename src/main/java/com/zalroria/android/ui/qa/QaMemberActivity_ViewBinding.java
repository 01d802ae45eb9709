/*
 * Connects QaMemberActivity's progress layout and recycler fields to views in the given root by
 * id, casting each one to its declared type. The quoted strings name the field in the error raised
 * when a required view is missing or has another type.
 */
package com.zalroria.android.ui.qa;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class QaMemberActivity_ViewBinding extends BaseActivity_ViewBinding {

    private QaMemberActivity target;

    @UiThread
    public QaMemberActivity_ViewBinding(QaMemberActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}

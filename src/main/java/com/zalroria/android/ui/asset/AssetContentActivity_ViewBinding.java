/*
 * Binds the two views that AssetContentActivity needs. After the base binding runs, it looks up
 * the progress layout and the recycler view in the source view and assigns them to the activity's
 * fields. If either view is missing or has the wrong type, the constructor throws.
 */
package com.zalroria.android.ui.asset;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class AssetContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AssetContentActivity target;

    @UiThread
    public AssetContentActivity_ViewBinding(AssetContentActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }
}

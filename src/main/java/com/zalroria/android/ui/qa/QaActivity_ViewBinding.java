/*
 * Wires QaActivity's annotated fields and click handler to the views of the inflated layout. Each
 * field is looked up by id and cast to its declared type, failing with the quoted field
 * description if the view is missing or of the wrong class. The add view is kept in the add field
 * and routed to onAdd through a debouncing listener, so rapid repeated taps collapse into one
 * call.
 */
package com.zalroria.android.ui.qa;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class QaActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QaActivity target;

    private View add;
    @UiThread
    public QaActivity_ViewBinding(QaActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the mAdd field and the onAdd click, hence the combined
        // description.
        view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
        target.mAdd = Utils.castView(view, androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
        this.add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAdd();
            }
        });
    }
}

/*
 * Connects TopicSubjectActivity's fields to views by resource id when its layout is bound. The add
 * button is the only view given a click listener, which calls onAdd. Each lookup carries a
 * description that appears in the error raised when a required view is missing or has the wrong
 * type. Two ids come from AndroidX library R classes rather than the app's R, so the layout must
 * use those same ids.
 */
package com.zalroria.android.ui.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.CircleImageView;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TopicSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TopicSubjectActivity activity;
    private View addView;

    @UiThread public TopicSubjectActivity_ViewBinding(TopicSubjectActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // findRequiredViewAsType checks both that the view exists and that it has the expected
        // class. A missing or wrongly typed view fails at bind time, not at first use.
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout,
                "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.mToolbarLayout = Utils.findRequiredViewAsType(view, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The add button is both the mAdd field and the onAdd click target, so it is looked up
        // once and then cast.
        View add = Utils.findRequiredView(view, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
        activity.mAdd = Utils.castView(add, androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
        addView = add;
        // Debouncing drops a repeated tap that arrives before the first is handled, so a double
        // tap does not open two reply editors.
        add.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.onAdd();
            }
        });
        activity.mAppBar = Utils.findRequiredViewAsType(view, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
        activity.mIcon = Utils.findRequiredViewAsType(view, androidx.media.R.id.icon, "field 'mIcon'", CircleImageView.class);
        activity.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
        activity.mDesc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'mDesc'", TextView.class);
    }
}

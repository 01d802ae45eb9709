/*
 * Finds the swipe layout, progress layout, recycler view and add button in the given root and
 * assigns them to ChatAlbumActivity's fields, then wires the add button's clicks to onAdd. A
 * lookup fails, with the quoted field description, when a view is missing or has the wrong type.
 */
package com.zalroria.android.ui.chat;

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

public class ChatAlbumActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChatAlbumActivity activity;

    @UiThread
    public ChatAlbumActivity_ViewBinding(ChatAlbumActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        activity.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        activity.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The view is found once and then cast, so the same lookup serves both the mAdd field and
        // the click handler.
        View addButton = Utils.findRequiredView(view, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
        activity.mAdd = Utils.castView(addButton, androidx.appcompat.R.id.add, "field 'mAdd'", FloatingActionButton.class);
        addButtonView = addButton;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a fast double tap calls onAdd
        // once.
        addButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onAdd();
            }
        });
    }
    
    private android.view.View addButtonView;
}

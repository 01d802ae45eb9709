/*
 * Connects ChatMemberActivity's annotated fields and click handlers to views in the inflated
 * layout. The constructor must run before the activity touches mProgressLayout, mRecyclerView,
 * mBottom, mRemove or mEdit.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatMemberActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChatMemberActivity target;

    private View removeButtonView;
    private View editButtonView;

    @UiThread
    public ChatMemberActivity_ViewBinding(ChatMemberActivity target, View source) {
        super(target, source);
        this.target = target;

        // The findRequired lookups fail at bind time if an id is missing from the layout or has
        // the wrong view type. That failure surfaces on screen creation rather than later as a
        // null field.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ViewGroup.class);

        View view = Utils.findRequiredView(source, R.id.remove, "field 'mRemove' and method 'onRemove'");
        target.mRemove = Utils.castView(view, R.id.remove, "field 'mRemove'", Button.class);
        removeButtonView = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on Remove opens
        // a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRemove();
            }
        });

        // Same wiring for Edit. The activity also calls mEdit.performClick() itself, and that
        // click goes through this listener to onEdit.
        view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onEdit'");
        target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
        editButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEdit();
            }
        });
    }
}

/*
 * Finds the history screen's recycler view and new-chat view in the layout and assigns them to the
 * activity's fields. Debounced clicks on the new-chat view are sent to onNewChat.
 */
package com.zalroria.android.ui.ai;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AiChatHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AiChatHistoryActivity target;

    /**
     * Holds the new-chat view the click listener was attached to.
     */
    private View newChatView;

    @UiThread
    public AiChatHistoryActivity_ViewBinding(AiChatHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The view is required and is kept as a plain View, so any widget type with this id works.
        view = Utils.findRequiredView(source, R.id.newChat, "field 'mNewChat' and method 'onNewChat'");
        target.mNewChat = view;
        newChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewChat();
            }
        });
    }
}

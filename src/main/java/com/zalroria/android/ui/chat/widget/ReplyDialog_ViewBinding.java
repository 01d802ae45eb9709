/*
 * Binds ReplyDialog's views and click handlers, ButterKnife-style. The constructor assigns five
 * layout views to the dialog's fields. It also wires the select and reply views to onSelect and
 * onReply through debouncing listeners, which drop rapid repeat clicks. unbind clears every field
 * and listener once. A second call throws.
 */
package com.zalroria.android.ui.chat.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.altbeacon.beacon.R;

public class ReplyDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses this field to detect a repeated call.
     */
    private ReplyDialog target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View selectView;
    private View replyView;

    @UiThread
    public ReplyDialog_ViewBinding(ReplyDialog target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type. The quoted field name
        // goes into the error message.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mReplyAttach = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.reply_attach, "field 'mReplyAttach'", RecyclerView.class);
        target.mComment = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.comment, "field 'mComment'", EditText.class);
        target.mCount = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.count, "field 'mCount'", TextView.class);

        View view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.select, "method 'onSelect'");
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelect();
            }
        });

        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.reply, "method 'onReply'");
        replyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReply();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyDialog target = this.target;
        // A repeated unbind fails here before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mRecyclerView = null;
        target.mReplyAttach = null;
        target.mComment = null;
        target.mCount = null;

        // Clearing the listeners drops the views' references to the dialog.
        selectView.setOnClickListener(null);
        selectView = null;
        replyView.setOnClickListener(null);
        replyView = null;
    }
}

/*
 * Looks up the views TopicContentActivity needs in the given source view and stores them in its
 * fields. It then routes taps on the reply and attach views to the activity's onReply and
 * onAttach. The base binding runs first, so parent-level views are bound before these. Each lookup
 * uses ButterKnife's required-view helpers, which fail when an id is missing or has the wrong
 * type, so the layout must contain every id used here.
 */
package com.zalroria.android.ui.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TopicContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicContentActivity target;

    private View viewReply;
    private View viewAttach;

    @UiThread
    public TopicContentActivity_ViewBinding(final TopicContentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mReplyAttach = Utils.findRequiredViewAsType(source, R.id.reply_attach, "field 'mReplyAttach'", RecyclerView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", EditText.class);
        // The reply view is both a field and a click target, so it is found once and then cast to
        // ImageView rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.reply, "field 'mReply' and method 'onReply'");
        target.mReply = Utils.castView(view, R.id.reply, "field 'mReply'", ImageView.class);
        viewReply = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap leads to a
        // single onReply call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReply();
            }
        });
        // The attach view has no field on the activity; only its click is bound, which is why the
        // lookup description names just the method.
        view = Utils.findRequiredView(source, R.id.attach, "method 'onAttach'");
        viewAttach = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAttach();
            }
        });
    }

}

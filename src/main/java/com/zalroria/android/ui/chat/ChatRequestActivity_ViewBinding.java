/*
 * Binds the chat request screen's views into the activity's fields and connects its refuse and
 * send buttons to the activity's handlers. The constructor runs on the UI thread after the base
 * binding and looks up each view by id in the given root. Butter Knife's lookup throws, quoting
 * the field or method text, if an id is absent or the view has the wrong type.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatRequestActivity target;

    private View refuseView;
    private View sendView;

    @UiThread
    public ChatRequestActivity_ViewBinding(ChatRequestActivity activity, View view) {
        super(activity, view);

        target = activity;

        activity.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        activity.mRequester = Utils.findRequiredViewAsType(view, R.id.requester, "field 'mRequester'", TextView.class);
        activity.mCreator = Utils.findRequiredViewAsType(view, R.id.creator, "field 'mCreator'", TextView.class);
        activity.mPath = Utils.findRequiredViewAsType(view, org.altbeacon.beacon.R.id.path, "field 'mPath'", TextView.class);
        activity.mDesc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'mDesc'", TextView.class);

        refuseView = Utils.findRequiredView(view, R.id.refuse, "method 'onRefuse'");
        // Clicks go through a debouncing listener, which drops a repeat click posted before the
        // first one is handled, so one double tap does not run onRefuse twice.
        refuseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onRefuse();
            }
        });

        sendView = Utils.findRequiredView(view, R.id.send, "method 'onSend'");
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onSend();
            }
        });
    }
}

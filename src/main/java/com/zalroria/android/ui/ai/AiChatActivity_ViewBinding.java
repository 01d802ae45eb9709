/*
 * Looks up the chat screen's views in the inflated layout and assigns them to the activity's
 * fields. Clicks on the send button are routed to onSend through a debouncing listener, so rapid
 * repeated taps are collapsed.
 */
package com.zalroria.android.ui.ai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AiChatActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AiChatActivity target;

    /**
     * Holds the send view the click listener was attached to.
     */
    private View sendView;

    @UiThread
    public AiChatActivity_ViewBinding(AiChatActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup is required, so a missing id or a wrong view type fails here instead of
        // later in the activity.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.message, "field 'mMessage'", EditText.class);
        // The send view is looked up once, then used both for the field cast and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSend'");
        target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", ImageView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
        target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    }
}

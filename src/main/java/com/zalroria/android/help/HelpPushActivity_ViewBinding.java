/*
 * Fills HelpPushActivity's content, attachment preview and phone fields from the inflated layout
 * and routes clicks on the send view to onSend. Each lookup is required and typed, so a missing
 * view, or one of another class, fails here rather than later in the activity. The content id
 * comes from the androidx.biometric R class imported here, while the other ids use the app's own
 * R.
 */
package com.zalroria.android.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class HelpPushActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpPushActivity target;

    private View sendView;

    @UiThread
    public HelpPushActivity_ViewBinding(HelpPushActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.content, "field 'mContent'", EditText.class);
        target.mAttach = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.attach, "field 'mAttach'", ImageView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.phone, "field 'mPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.send, "method 'onSend'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSend();
            }
        });
    }
}

/*
 * Binds the parent holder's views, assigns the required status text onto a VoIPHolder, and routes
 * taps and long presses on the call frame to its onClick and onLongClick. The result of the long
 * press is returned as the consumed flag.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class VoIPHolder_ViewBinding extends MessageHolder_ViewBinding {
    private VoIPHolder target;

    private View voipFrame;

    @UiThread
    public VoIPHolder_ViewBinding(final VoIPHolder target, View source) {
        super(target, source);

        this.target = target;

        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        voipFrame = Utils.findRequiredView(source, R.id.voip_frame, "method 'onClick' and method 'onLongClick'");
        // Debounced, so a repeat tap before the first is handled is ignored.
        voipFrame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        voipFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }
}

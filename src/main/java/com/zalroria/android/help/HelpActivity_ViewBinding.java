/*
 * Connects HelpActivity's dial, send and info views to its click handlers after the base binding
 * has run. Each view is required, so a layout that lacks one fails at binding time. The views are
 * also kept in fields next to the target.
 */
package com.zalroria.android.help;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HelpActivity target;

    private View dialView;

    private View sendView;

    private View infoView;

    @UiThread
    public HelpActivity_ViewBinding(HelpActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.dial, "method 'onDial'");
        dialView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDial();
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSend();
            }
        });
        view = Utils.findRequiredView(source, androidx.media.R.id.info, "method 'onInfo'");
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInfo();
            }
        });
    }
}

/*
 * Binds MailToActivity's confirm and cancel buttons. After the superclass binds the tab views, the
 * constructor finds both required views and attaches listeners that call onConfirm and onCancel.
 * The listeners collapse rapid repeated taps, so a quick double tap runs the handler once.
 */
package com.zalroria.android.ui.mail;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseTabActivity_ViewBinding;

public class MailToActivity_ViewBinding extends BaseTabActivity_ViewBinding {
    private MailToActivity mTarget;

    private View mConfirmView;
    private View mCancelView;

    @UiThread
    public MailToActivity_ViewBinding(final MailToActivity target, View source) {
        super(target, source);

        mTarget = target;

        // The description text appears only in the error thrown when the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
        mConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
        mCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancel();
            }
        });
    }

}

/*
 * Connects QaAddActivity to its layout. mSubject is looked up by id and cast to EditText, and the
 * send view is kept and routed to onSend through a debouncing listener that drops rapid repeated
 * taps.
 */
package com.zalroria.android.ui.qa;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class QaAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QaAddActivity target;

    private View send;

    @UiThread
    public QaAddActivity_ViewBinding(QaAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", EditText.class);
        // The send view is not stored on the activity; only its click is bound, so a missing view
        // fails with the method description.
        view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
        send = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSend();
            }
        });
    }
}

/*
 * After the parent binding, looks up the required text view once, casts it onto the WindowHolder's
 * field, and sends its taps to onClick and its long presses to onLongClick. A missing id throws
 * while the binding is built.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WindowHolder_ViewBinding extends MessageHolder_ViewBinding {
    private WindowHolder target;

    private View textView;

    @UiThread
    public WindowHolder_ViewBinding(final WindowHolder target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.text, "field 'text', method 'onClick', and method 'onLongClick'");
        target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
        textView = view;
        // Debounced, so a second tap before the first is handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }
}

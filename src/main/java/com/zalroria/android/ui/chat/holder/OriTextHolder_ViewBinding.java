/*
 * Binds the parent holder's views, then assigns the required text view onto an OriTextHolder; a
 * missing id fails when the binding is built.
 */
package com.zalroria.android.ui.chat.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.Utils;

public class OriTextHolder_ViewBinding extends BaseHolder_ViewBinding {
    private OriTextHolder target;

    @UiThread
    public OriTextHolder_ViewBinding(OriTextHolder target, View source) {
        super(target, source);

        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }
}

/*
 * Fills ErrorHolder's name field from an inflated row and clears it again on unbind.
 * findRequiredViewAsType throws, naming the field, if the layout lacks a TextView with that id.
 */
package com.zalroria.android.ui.contact.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ErrorHolder_ViewBinding implements Unbinder {
    private ErrorHolder target;

    @UiThread
    public ErrorHolder_ViewBinding(ErrorHolder errorHolder, View source) {
        this.target = errorHolder;
        errorHolder.name = (TextView) Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorHolder target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}

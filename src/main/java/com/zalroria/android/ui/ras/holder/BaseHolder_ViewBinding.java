/*
 * Binds BaseHolder's date and time text views as required views from the item view. unbind clears
 * them and the stored holder reference.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class BaseHolder_ViewBinding implements Unbinder {
    private BaseHolder target;

    @UiThread
    public BaseHolder_ViewBinding(BaseHolder target, View source) {
        this.target = target;

        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, androidx.media.R.id.time, "field 'time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.date = null;
        target.time = null;
    }
}

/*
 * Extends the base row binding. super runs first and binds date and time, and then the action text
 * view is looked up as a required TextView. unbind clears action before calling super.unbind, so
 * the base fields are released too, and it throws IllegalStateException if called twice.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class ActionHolder_ViewBinding extends BaseHolder_ViewBinding {
    private ActionHolder target;

    @UiThread
    public ActionHolder_ViewBinding(ActionHolder target, View source) {
        super(target, source);
        this.target = target;

        target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", TextView.class);
    }

    @Override
    public void unbind() {
        ActionHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.action = null;
        super.unbind();
    }
}

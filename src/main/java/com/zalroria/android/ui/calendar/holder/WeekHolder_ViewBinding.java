/*
 * Connects WeekHolder's single week field to its TextView and clears it on unbind. A missing or
 * wrongly typed view makes the constructor throw.
 */
package com.zalroria.android.ui.calendar.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class WeekHolder_ViewBinding implements Unbinder {
    private WeekHolder target;

    @UiThread
    public WeekHolder_ViewBinding(WeekHolder target, View source) {
        this.target = target;

        target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.week = null;
    }
}

/*
 * Connects MonthHolder's image and month fields to their views and clears them on unbind. The
 * image id comes from androidx.biometric.R and the month id from the app's R.
 */
package com.zalroria.android.ui.calendar.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.ui.calendar.widget.ParallaxImageView;

public class MonthHolder_ViewBinding implements Unbinder {
    private MonthHolder target;

    @UiThread
    public MonthHolder_ViewBinding(MonthHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ParallaxImageView.class);
        target.month = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.month, "field 'month'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthHolder target = this.target;
        // Calling unbind twice throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.month = null;
    }
}

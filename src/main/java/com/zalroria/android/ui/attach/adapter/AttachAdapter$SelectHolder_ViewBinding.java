/*
 * Binds the picture, name and size views of a selected-file row into the holder's fields. It also
 * wires the row's remove control to the holder's onRemove. unbind clears the fields and detaches
 * that click listener.
 */
package com.zalroria.android.ui.attach.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AttachAdapter$SelectHolder_ViewBinding implements Unbinder {
    private AttachAdapter.SelectHolder target;

    /**
     * Kept only so unbind can take off the click listener that this constructor sets.
     */
    private View removeView;

    @UiThread
    public AttachAdapter$SelectHolder_ViewBinding(AttachAdapter.SelectHolder target, View source) {
        this.target = target;
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.name, "field 'name'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.size, "field 'size'", TextView.class);

        removeView = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.remove, "method 'onRemove'");
        // Butterknife's debouncing listener drops rapid repeat clicks, so one burst of taps causes
        // only one onRemove call.
        removeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRemove();
            }
        });
    }

    @Override
    public void unbind() {
        AttachAdapter.SelectHolder target = this.target;
        // Throws on a second unbind, the same as the other bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.image = null;
        target.name = null;
        target.size = null;

        // Clearing the listener drops the anonymous listener, which still holds a reference to the
        // holder.
        this.removeView.setOnClickListener(null);
        removeView = null;
    }
}

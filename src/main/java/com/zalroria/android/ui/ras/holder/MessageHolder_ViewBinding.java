/*
 * Binds MessageHolder's head, name and read views as optional, so any of them may be null. It
 * attaches a debounced listener that calls onInfo only when the layout contains an info view.
 * unbind nulls the three fields, detaches the info listener if one was set, and then runs the base
 * unbind.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class MessageHolder_ViewBinding extends BaseHolder_ViewBinding {
    private MessageHolder target;

    private View infoView;

    @UiThread
    public MessageHolder_ViewBinding(MessageHolder target, View source) {
        super(target, source);
        this.target = target;

        target.head = Utils.findOptionalViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.read = Utils.findOptionalViewAsType(source, R.id.read, "field 'read'", TextView.class);

        // Because the info view is optional, as @Optional on onInfo states, a missing view is
        // skipped rather than treated as an error.
        View view = source.findViewById(androidx.media.R.id.info);
        if (view != null) {
            infoView = view;
            infoView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onInfo();
                }
            });
        }
    }

    @Override
    public void unbind() {
        MessageHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.head = null;
        target.name = null;
        target.read = null;

        // The null check matches the constructor, which sets infoView only when the view was
        // found.
        if (infoView != null) {
            infoView.setOnClickListener(null);
            infoView = null;
        }

        super.unbind();
    }
}

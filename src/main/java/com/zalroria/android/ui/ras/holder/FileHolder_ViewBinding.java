/*
 * Binds FileHolder's three text views after the parent bindings for sender and base fields. It
 * wires one content view to both onClick and onLongClick. Clicks go through a
 * DebouncingOnClickListener, which drops rapid repeat clicks, while long clicks return the
 * holder's result. unbind detaches both listeners, nulls the fields and the view, and then runs
 * the parent unbind.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class FileHolder_ViewBinding extends MessageHolder_ViewBinding {
    private FileHolder target;

    /**
     * Kept so that unbind can remove the listeners it set.
     */
    private View clickView;

    @UiThread
    public FileHolder_ViewBinding(FileHolder target, View source) {
        super(target, source);
        this.target = target;

        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        target.fileDate = Utils.findRequiredViewAsType(source, R.id.file_date, "field 'fileDate'", TextView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);

        clickView = Utils.findRequiredView(source, androidx.biometric.R.id.content, "method 'onClick' and method 'onLongClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
    }

    @Override
    public void unbind() {
        FileHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fileName = null;
        target.fileDate = null;
        target.fileSize = null;

        // Removing the listeners stops the view from calling into a holder whose fields are now
        // null.
        clickView.setOnClickListener(null);
        clickView.setOnLongClickListener(null);
        clickView = null;

        // Runs last, after this class's own fields are cleared.
        super.unbind();
    }
}

/*
 * ButterKnife binding for FileHolder that assigns the single title view from the row layout and
 * throws if that view is absent or not a TextView. unbind clears the field and the target, and a
 * second call throws because the target is already null.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class FileHolder_ViewBinding implements Unbinder {
    private FileHolder target;

    @UiThread
    public FileHolder_ViewBinding(FileHolder target, View source) {
        this.target = target;

        target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FileHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subject = null;
    }
}

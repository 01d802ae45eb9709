/*
 * ButterKnife binding for HeaderHolder. The constructor finds the progress bar and the title view
 * by id and assigns them to the holder's fields; each lookup throws if its view is missing or has
 * the wrong type. unbind nulls both fields and the target, and it throws if called again.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class HeaderHolder_ViewBinding implements Unbinder {
    private HeaderHolder target;

    @UiThread
    public HeaderHolder_ViewBinding(HeaderHolder target, View source) {
        this.target = target;

        target.bar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'bar'", ProgressBar.class);
        target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HeaderHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bar = null;
        target.title = null;
    }
}

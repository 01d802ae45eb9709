/*
 * ButterKnife view binding for BaseHolder. ButterKnife.bind finds this class by the holder's class
 * name and builds it with the holder and its root view, which assigns each annotated field. unbind
 * clears those fields and the stored target, so it can run only once; a second call throws.
 * Subclass bindings extend it to add their own fields.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.biometric.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseHolder_ViewBinding implements Unbinder {
    private BaseHolder target;

    @UiThread
    public BaseHolder_ViewBinding(BaseHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view with that id is missing or has another type, so the row
        // layout must contain all seven views.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.number = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.number, "field 'number'", TextView.class);
        target.subject = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.subject, "field 'subject'", TextView.class);
        target.require = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.require, "field 'require'", TextView.class);
        target.answer = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.answer, "field 'answer'", TextView.class);
        target.explain = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.explain, "field 'explain'", TextView.class);
        target.max = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.max, "field 'max'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseHolder target = this.target;
        // The target is cleared right after this check, so a repeated unbind fails here instead of
        // nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.number = null;
        target.subject = null;
        target.require = null;
        target.answer = null;
        target.explain = null;
        target.max = null;
    }
}

/*
 * Binds WwwAnnContentActivity's subject, date and author text views, attachment list and web view
 * from the inflated view after the base binding has run. Every lookup is required, so a layout
 * lacking any of these ids, or giving one a different view type, throws.
 */
package com.zalroria.android.wwwAnn;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class WwwAnnContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WwwAnnContentActivity target;

    @UiThread
    public WwwAnnContentActivity_ViewBinding(WwwAnnContentActivity target, View source) {
        super(target, source);

        this.target = target;

        // The quoted field names appear only in the error message when a lookup fails.
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", WebView.class);
    }
}

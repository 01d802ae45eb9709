/*
 * Wires AnnounceContentActivity's views: after the base binding runs, it looks up each of the nine
 * annotated views by id, checks its type and stores it in the matching field. A missing or
 * mismatched view throws with that field's name in the message, so the activity's layout must
 * contain all nine ids with these view types, or the screen fails as soon as it is bound.
 */
package com.zalroria.android.ui.announce;

import android.view.View;
import android.webkit.WebView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class AnnounceContentActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AnnounceContentActivity target;

    @UiThread
    public AnnounceContentActivity_ViewBinding(AnnounceContentActivity target, View source) {
        super(target, source);
        this.target = target;
        // The lookups run in this order, so the first missing view in the list is the one named in
        // the failure.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'mPublish'", TextView.class);
        target.mHistory = Utils.findRequiredViewAsType(source, R.id.history, "field 'mHistory'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
        target.mUrlRow = Utils.findRequiredViewAsType(source, R.id.urlRow, "field 'mUrlRow'", TableRow.class);
        target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
        target.mUrl = Utils.findRequiredViewAsType(source, R.id.url, "field 'mUrl'", TextView.class);
    }
}

/*
 * Binds the web activity's layout views into its fields, on top of whatever the parent binding has
 * already bound. Each field is assigned straight into the target, so the activity can use them
 * right after construction.
 */
package com.zalroria.android.ui.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.github.androidprogresslayout.ProgressLayout;

public class BaseWebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseWebActivity target;

    @UiThread
    public BaseWebActivity_ViewBinding(BaseWebActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all four views. The quoted field name is used only in that error message.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mProgressBar1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'mProgressBar1'", ProgressBar.class);
        target.mProgressBar2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'mProgressBar2'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }
}

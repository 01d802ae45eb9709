/*
 * Binds PrivacyActivity's views and click handlers from the inflated layout. Each view is looked
 * up by id in the source view and assigned to the matching field. The agree and disagree buttons
 * each get a debouncing listener that forwards to onAgreeOrDisagree.
 */
package com.zalroria.android.ui.privacy;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class PrivacyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PrivacyActivity target;
    private View viewAgree;
    private View viewDisagree;

    @UiThread
    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        // The base binding handles the views that BaseActivity declares before this class binds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup fails if the id is missing or the view has the wrong type, and the
        // quoted text names the field in that error.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, androidx.legacy.v4.R.id.bottom, "field 'mBottom'", ViewGroup.class);
        target.mShadow = Utils.findRequiredView(source, R.id.shadow, "field 'mShadow'");
        view = Utils.findRequiredView(source, R.id.agree, "method 'onAgreeOrDisagree'");
        viewAgree = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one is cleared,
        // so a quick double tap sends a single privacyAgree.do request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeOrDisagree(p0);
            }
        });
        // The disagree button also calls onAgreeOrDisagree. The two buttons differ only by their tags.
        view = Utils.findRequiredView(source, R.id.disagree, "method 'onAgreeOrDisagree'");
        viewDisagree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAgreeOrDisagree(p0);
            }
        });
    }
}

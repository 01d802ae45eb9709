/*
 * Binds MailContentActivity's fields to views in the inflated layout and wires its click handlers
 * using ButterKnife's internal helpers. Each required lookup fails with the quoted field or method
 * description if the view is missing or has the wrong type. Clicks go through
 * DebouncingOnClickListener and end in the target's onDetail, onSwitch, onSubject or onClick.
 * Views that receive listeners are also kept in fields of this binding.
 */
package com.zalroria.android.ui.mail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;
import com.ismaeltoe.FlowLayout;

public class MailContentActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MailContentActivity activity;

    private View detailView;
    private View switcherView;
    private View subjectView;
    private View iconView;
    private View replyView;
    private View replyAllView;
    private View forwardView;
    private View deleteView;

    @UiThread
    public MailContentActivity_ViewBinding(MailContentActivity target, View view) {
        super(target, view);
        activity = target;

        // findRequiredViewAsType finds and casts in one step. The string names the field in the
        // error raised when the view is absent.
        target.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.mDetailLayout = Utils.findRequiredViewAsType(view, R.id.detail_layout, "field 'mDetailLayout'", LinearLayout.class);
        target.mFromLayout = Utils.findRequiredViewAsType(view, R.id.from_layout, "field 'mFromLayout'", FlowLayout.class);
        target.mToLayout = Utils.findRequiredViewAsType(view, R.id.to_layout, "field 'mToLayout'", FlowLayout.class);
        target.mCcLayout = Utils.findRequiredViewAsType(view, R.id.cc_layout, "field 'mCcLayout'", FlowLayout.class);

        // Views that are both fields and click targets are found first and cast separately, so the
        // lookup error can name both the field and the method.
        detailView = Utils.findRequiredView(view, R.id.detail_text, "field 'mDetail' and method 'onDetail'");
        target.mDetail = Utils.castView(detailView, R.id.detail_text, "field 'mDetail'", TextView.class);
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetail();
            }
        });

        switcherView = Utils.findRequiredView(view, R.id.switcher, "field 'mSwitcher' and method 'onSwitch'");
        target.mSwitcher = Utils.castView(switcherView, R.id.switcher, "field 'mSwitcher'", ImageView.class);
        switcherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitch();
            }
        });

        target.mAttach = Utils.findRequiredViewAsType(view, R.id.attach, "field 'mAttach'", RecyclerView.class);
        subjectView = Utils.findRequiredView(view, R.id.subject, "field 'mSubject' and method 'onSubject'");
        target.mSubject = Utils.castView(subjectView, R.id.subject, "field 'mSubject'", TextView.class);
        subjectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubject();
            }
        });

        target.mWebView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);

        // The icon and the detail text both lead to onDetail.
        iconView = Utils.findRequiredView(view, androidx.media.R.id.icon, "field 'mIcon' and method 'onDetail'");
        target.mIcon = Utils.castView(iconView, androidx.media.R.id.icon, "field 'mIcon'", ImageView.class);
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetail();
            }
        });

        target.mHead = Utils.findRequiredViewAsType(view, R.id.head, "field 'mHead'", ImageView.class);
        target.mDate = Utils.findRequiredViewAsType(view, R.id.date, "field 'mDate'", TextView.class);
        target.mFrom = Utils.findRequiredViewAsType(view, R.id.from, "field 'mFrom'", TextView.class);

        // These four buttons are not fields. Each passes the tapped view to onClick, which
        // switches on the view's id.
        replyView = Utils.findRequiredView(view, R.id.reply, "method 'onClick'");
        replyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        replyAllView = Utils.findRequiredView(view, R.id.reply_all, "method 'onClick'");
        replyAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        forwardView = Utils.findRequiredView(view, R.id.forward, "method 'onClick'");
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        deleteView = Utils.findRequiredView(view, R.id.delete, "method 'onClick'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}

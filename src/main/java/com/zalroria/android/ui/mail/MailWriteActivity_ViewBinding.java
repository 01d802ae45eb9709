package com.zalroria.android.ui.mail;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class MailWriteActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MailWriteActivity target;
    private View addView;
    private View textToView;
    private View textCcView;
    private View textBccView;

    @UiThread
    public MailWriteActivity_ViewBinding(MailWriteActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mAttach = Utils.e(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mSubject = Utils.e(source, R.id.subject, "field 'mSubject'", EditText.class);
        target.mWebView = Utils.e(source, R.id.content, "field 'mWebView'", WebView.class);
        target.mPlain = Utils.e(source, R.id.plain, "field 'mPlain'", EditText.class);

        View addField = Utils.d(source, R.id.add, "field 'mAdd' and method 'onAdd'");
        target.mAdd = (ImageView) Utils.b(addField, R.id.add, "field 'mAdd'", ImageView.class);
        addView = addField;
        addField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View v) {
                target.onAdd(v);
            }
        });

        View textToField = Utils.d(source, R.id.text_to, "field 'mTextTo' and method 'onTextTo'");
        target.mTextTo = (TextView) Utils.b(textToField, R.id.text_to, "field 'mTextTo'", TextView.class);
        textToView = textToField;
        textToField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View v) {
                target.onTextTo(v);
            }
        });

        View textCcField = Utils.d(source, R.id.text_cc, "field 'mTextCc' and method 'onTextCc'");
        target.mTextCc = (TextView) Utils.b(textCcField, R.id.text_cc, "field 'mTextCc'", TextView.class);
        textCcView = textCcField;
        textCcField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View v) {
                target.onTextCc(v);
            }
        });

        View textBccField = Utils.d(source, R.id.text_bcc, "field 'mTextBcc' and method 'onTextBcc'");
        target.mTextBcc = (TextView) Utils.b(textBccField, R.id.text_bcc, "field 'mTextBcc'", TextView.class);
        textBccView = textBccField;
        textBccField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View v) {
                target.onTextBcc(v);
            }
        });

        target.mLayoutCc = Utils.e(source, R.id.layout_cc, "field 'mLayoutCc'", RelativeLayout.class);
        target.mLayoutBcc = Utils.e(source, R.id.layout_bcc, "field 'mLayoutBcc'", RelativeLayout.class);
        target.mDividerCc = Utils.d(source, R.id.divider_cc, "field 'mDividerCc'");
        target.mDividerBcc = Utils.d(source, R.id.divider_bcc, "field 'mDividerBcc'");
        target.mTo = Utils.e(source, R.id.to, "field 'mTo'", EditText.class);
        target.mCc = Utils.e(source, R.id.cc, "field 'mCc'", EditText.class);
        target.mBcc = Utils.e(source, R.id.bcc, "field 'mBcc'", EditText.class);
    }
}

/*
 * Binds each annotated field of MailWriteActivity to its view in the inflated layout. Clicks on
 * the add button and the To, Cc and Bcc labels go to the activity's handlers. Lookups use the
 * library's findRequired helpers, so a missing or wrongly typed view fails when the binding is
 * built rather than later. The four clickable views are kept in fields alongside the target. The
 * To, Cc and Bcc edit fields get no listener here, because the activity attaches and removes
 * theirs itself as they fill or empty.
 */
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

    /**
     * Held with the clickable views so the binding keeps its own handle on the activity and each
     * view it gave a listener.
     */
    private MailWriteActivity target;
    private View addView;
    private View textToView;
    private View textCcView;
    private View textBccView;

    /**
     * Must run on the UI thread after the layout exists, since it reads views from source and sets
     * listeners. The base class binds its own fields first.
     */
    @UiThread
    public MailWriteActivity_ViewBinding(MailWriteActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", EditText.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mWebView'", WebView.class);
        target.mPlain = Utils.findRequiredViewAsType(source, R.id.plain, "field 'mPlain'", EditText.class);

        // One lookup serves both the mAdd field and the onAdd handler. The description string
        // names both, so a failed lookup reports which binding needed the view.
        View addField = Utils.findRequiredView(source, R.id.add, "field 'mAdd' and method 'onAdd'");
        target.mAdd = (ImageView) Utils.castView(addField, R.id.add, "field 'mAdd'", ImageView.class);
        addView = addField;
        // Debouncing listeners collapse rapid repeat taps into one call, so the Cc/Bcc toggle and
        // the recipient editor are not fired twice by a double tap.
        addField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd(v);
            }
        });

        View textToField = Utils.findRequiredView(source, R.id.text_to, "field 'mTextTo' and method 'onTextTo'");
        target.mTextTo = (TextView) Utils.castView(textToField, R.id.text_to, "field 'mTextTo'", TextView.class);
        textToView = textToField;
        textToField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextTo(v);
            }
        });

        View textCcField = Utils.findRequiredView(source, R.id.text_cc, "field 'mTextCc' and method 'onTextCc'");
        target.mTextCc = (TextView) Utils.castView(textCcField, R.id.text_cc, "field 'mTextCc'", TextView.class);
        textCcView = textCcField;
        textCcField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextCc(v);
            }
        });

        View textBccField = Utils.findRequiredView(source, R.id.text_bcc, "field 'mTextBcc' and method 'onTextBcc'");
        target.mTextBcc = (TextView) Utils.castView(textBccField, R.id.text_bcc, "field 'mTextBcc'", TextView.class);
        textBccView = textBccField;
        textBccField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTextBcc(v);
            }
        });

        target.mLayoutCc = Utils.findRequiredViewAsType(source, R.id.layout_cc, "field 'mLayoutCc'", RelativeLayout.class);
        target.mLayoutBcc = Utils.findRequiredViewAsType(source, R.id.layout_bcc, "field 'mLayoutBcc'", RelativeLayout.class);
        // The dividers are plain views, so they need no type check; onAdd only changes their
        // visibility.
        target.mDividerCc = Utils.findRequiredView(source, R.id.divider_cc, "field 'mDividerCc'");
        target.mDividerBcc = Utils.findRequiredView(source, R.id.divider_bcc, "field 'mDividerBcc'");
        target.mTo = Utils.findRequiredViewAsType(source, R.id.to, "field 'mTo'", EditText.class);
        target.mCc = Utils.findRequiredViewAsType(source, R.id.cc, "field 'mCc'", EditText.class);
        target.mBcc = Utils.findRequiredViewAsType(source, R.id.bcc, "field 'mBcc'", EditText.class);
    }
}

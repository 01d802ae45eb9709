/*
 * Wires LoginOtpActivity's layout into its fields and handlers. It looks up the switcher, code,
 * send and sms views in the source view, casts each one to its expected type, and stores them in
 * the activity's package-visible fields. It then routes code-field edits to onTextChanged and
 * clicks on the two buttons to onSend and onSms. The activity's handlers read these fields, so the
 * fields stay null until this constructor has run.
 */
package com.zalroria.android.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class LoginOtpActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginOtpActivity target;
    private View codeView;
    private TextWatcher codeTextWatcher;
    private View sendView;
    private View smsView;

    @UiThread
    public LoginOtpActivity_ViewBinding(LoginOtpActivity target, View source) {
        // The base binding handles any views that BaseActivity declares before this class binds
        // its own.
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws when the id is missing or has the wrong type, and the quoted
        // text names the field in that error.
        target.mSwitcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'mSwitcher'", SwitchCompat.class);
        // The code view serves as both a field and a listener source, so it is found once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.code, "field 'mCode' and method 'onTextChanged'");
        target.mCode = Utils.castView(view, R.id.code, "field 'mCode'", EditText.class);
        codeView = view;
        codeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only onTextChanged forwards. By this point the text already holds the edit, so
                // the send button reflects the new length.
                target.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(codeTextWatcher);
        view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onSend'");
        target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", Button.class);
        sendView = view;
        // The debouncing listener ignores further clicks until a posted reset runs, so a quick
        // double tap does not submit the code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.sms, "field 'mSms' and method 'onSms'");
        target.mSms = Utils.castView(view, R.id.sms, "field 'mSms'", Button.class);
        smsView = view;
        // The same debounce limits the SMS request to one per burst of taps, in addition to the
        // button disabling itself in onSms.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSms();
            }
        });
    }
}

/*
 * Binds LoginPinCodeActivity's hint and its four digit fields. It gives each field its own
 * TextWatcher, and each watcher forwards every edit to the activity's single no-argument
 * onTextChanged. Because that call carries no text, the activity rebuilds the PIN from all four
 * fields each time instead of reading only the changed one. Each field's view and watcher are kept
 * in their own pair of fields on this binding.
 */
package com.zalroria.android.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class LoginPinCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginPinCodeActivity target;
    private View num1View;
    private TextWatcher num1TextWatcher;
    private View num2View;
    private TextWatcher num2TextWatcher;
    private View num3View;
    private TextWatcher num3TextWatcher;
    private View num4View;
    private TextWatcher num4TextWatcher;

    @UiThread
    public LoginPinCodeActivity_ViewBinding(LoginPinCodeActivity target, View source) {
        // Base-class views are bound first, then this class's own views.
        super(target, source);

        this.target = target;

        View view;
        // The hint is bound only as a field; no listener is attached to it.
        target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.num1, "field 'mNum1' and method 'onTextChanged'");
        target.mNum1 = Utils.castView(view, R.id.num1, "field 'mNum1'", EditText.class);
        num1View = view;
        // Each field needs its own watcher instance, because one TextWatcher is added per
        // TextView.
        num1TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The changed text is discarded here; the activity reads all four fields itself,
                // which already hold the new character.
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(num1TextWatcher);
        // Field 2 follows the same pattern: a required lookup, a cast to EditText, then a
        // forwarding watcher.
        view = Utils.findRequiredView(source, R.id.num2, "field 'mNum2' and method 'onTextChanged'");
        target.mNum2 = Utils.castView(view, R.id.num2, "field 'mNum2'", EditText.class);
        num2View = view;
        num2TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(num2TextWatcher);
        // Field 3 is bound the same way, and its edits reach the same shared handler.
        view = Utils.findRequiredView(source, R.id.num3, "field 'mNum3' and method 'onTextChanged'");
        target.mNum3 = Utils.castView(view, R.id.num3, "field 'mNum3'", EditText.class);
        num3View = view;
        num3TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(num3TextWatcher);
        // Field 4 is the last digit. An edit here that brings the total to four starts the check
        // or the setup step.
        view = Utils.findRequiredView(source, R.id.num4, "field 'mNum4' and method 'onTextChanged'");
        target.mNum4 = Utils.castView(view, R.id.num4, "field 'mNum4'", EditText.class);
        num4View = view;
        num4TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with the other fields, no position or count is passed along.
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(num4TextWatcher);
    }
}

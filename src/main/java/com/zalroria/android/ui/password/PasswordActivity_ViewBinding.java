/*
 * Butter Knife binding for PasswordActivity. After the base binding runs, it finds each view by id
 * and assigns it to the activity's fields. It then wires text changes in the password field to
 * onTextChanged, and the keep and done buttons to onKeep and onDone. The found views and the
 * watcher are kept in fields of this binding. Every lookup is required, so a layout missing any of
 * these ids fails at construction rather than later.
 */
package com.zalroria.android.ui.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PasswordActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PasswordActivity target;
    private View passwordView;
    private TextWatcher passwordWatcher;
    private View keepView;
    private View doneView;

    @UiThread
    public PasswordActivity_ViewBinding(PasswordActivity activity, View source) {
        // The base class binds its own views first.
        super(activity, source);

        target = activity;

        activity.mOld = Utils.findRequiredViewAsType(source, R.id.old, "field 'mOld'", MaterialEditText.class);

        // The password view is found once as a plain View and then cast for the field, so the same
        // instance gets both the field and the listener.
        passwordView = Utils.findRequiredView(source, R.id.password, "field 'mPassword' and method 'onTextChanged'");

        activity.mPassword = Utils.castView(passwordView, R.id.password, "field 'mPassword'", MaterialEditText.class);

        // mPassword is assigned before the watcher is attached, so onTextChanged can already use
        // it. Only onTextChanged is forwarded. The watcher also fires for programmatic setText,
        // which is how the clearing in resetForm rescores the field.
        passwordWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activity.onTextChanged(s, start, before, count);
            }
        };

        ((TextView) passwordView).addTextChangedListener(passwordWatcher);

        activity.mOutside = Utils.findRequiredViewAsType(source, R.id.outside, "field 'mOutside'", MaterialEditText.class);
        activity.mConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirm'", MaterialEditText.class);
        activity.mMessage = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.message, "field 'mMessage'", TextView.class);

        keepView = Utils.findRequiredView(source, R.id.keep, "field 'mKeep' and method 'onKeep'");

        activity.mKeep = Utils.castView(keepView, R.id.keep, "field 'mKeep'", Button.class);

        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not send two keep requests.
        keepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onKeep();
            }
        });

        // The done button has no field, only the click handler.
        doneView = Utils.findRequiredView(source, R.id.done, "method 'onDone'");

        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onDone();
            }
        });
    }
}

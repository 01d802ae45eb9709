/*
 * Binds LoginSettingActivity's rows, radio buttons and progress layout. It attaches debounced
 * click listeners to the none, account, fingerprint and PIN rows, which call onNone, onAccount,
 * onFinger and onPin. The face row is only stored in a field and gets no click listener here. The
 * none and account rows have no activity field; they are kept only in this binding's own view
 * fields.
 */
package com.zalroria.android.ui.login;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TableRow;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class LoginSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginSettingActivity target;
    private View noneRowView;
    private View pinRowView;
    private View fingerRowView;

    @UiThread
    public LoginSettingActivity_ViewBinding(LoginSettingActivity target, View source) {
        // Base-class views are bound first, then this screen's own views.
        super(target, source);

        this.target = target;

        View view;
        // The face row is used only for visibility, so it is bound as a field without a click
        // handler.
        target.mFaceRow = Utils.findRequiredViewAsType(source, R.id.face_row, "field 'mFaceRow'", TableRow.class);
        // The PIN row is both a field, whose visibility initData sets, and the click source for
        // opening the PIN editor.
        view = Utils.findRequiredView(source, R.id.pin_row, "field 'mPinRow' and method 'onPin'");
        target.mPinRow = Utils.castView(view, R.id.pin_row, "field 'mPinRow'", TableRow.class);
        pinRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPin();
            }
        });
        view = Utils.findRequiredView(source, R.id.finger_row, "field 'mFingerRow' and method 'onFinger'");
        target.mFingerRow = Utils.castView(view, R.id.finger_row, "field 'mFingerRow'", TableRow.class);
        fingerRowView = view;
        // The debounce stops a quick double tap from starting two biometric checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFinger();
            }
        });
        // The radio buttons are bound only as fields. Their checked state comes from
        // updateRadioButtons, not from taps on the buttons.
        target.mNone = Utils.findRequiredViewAsType(source, R.id.none, "field 'mNone'", RadioButton.class);
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", RadioButton.class);
        target.mFinger = Utils.findRequiredViewAsType(source, R.id.finger, "field 'mFinger'", RadioButton.class);
        target.mFace = Utils.findRequiredViewAsType(source, R.id.face, "field 'mFace'", RadioButton.class);
        target.mPin = Utils.findRequiredViewAsType(source, R.id.pin, "field 'mPin'", RadioButton.class);
        // The progress layout covers the screen while the integrity token request is in flight.
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        // There is no matching activity field, so the error text names only the method.
        view = Utils.findRequiredView(source, R.id.none_row, "method 'onNone'");
        noneRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNone();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_row, "method 'onAccount'");
        // Java resolves fields anywhere in the class, so assigning this one before its declaration
        // below works.
        accountRowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAccount();
            }
        });
    }

    private View accountRowView;
}

/*
 * Adds click handlers on top of the login binding, which runs first through super: the view with
 * id previous calls onGuest and the view with id forget calls onForget. DebouncingOnClickListener
 * ignores clicks that arrive right after one it has just handled, so a quick double tap fires the
 * handler once.
 */
package com.zalroria.android.custom;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.login.LoginActivity_ViewBinding;

public class CustomLoginActivity_ViewBinding extends LoginActivity_ViewBinding {

    private CustomLoginActivity target;

    private View previousButton;
    private View forgetButton;

    @UiThread
    public CustomLoginActivity_ViewBinding(final CustomLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws if the layout lacks this id, and names onGuest in the message.
        previousButton = Utils.findRequiredView(source, R.id.previous, "method 'onGuest'");
        previousButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGuest();
            }
        });
        forgetButton = Utils.findRequiredView(source, R.id.forget, "method 'onForget'");
        forgetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onForget();
            }
        });
    }
}

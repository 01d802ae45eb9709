/*
 * Looks up the progress layout, avatar, name, device, time and info views of the inflated layout
 * and assigns them to LoginTwoFactorActivity's fields. It then routes taps on the no and yes views
 * to onNo and onYes.
 */
package com.zalroria.android.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class LoginTwoFactorActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginTwoFactorActivity target;
    private View viewNo;
    private View viewYes;

    @UiThread
    public LoginTwoFactorActivity_ViewBinding(LoginTwoFactorActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        // Every lookup is required and throws when its id is missing, naming the field in the
        // message. So whichever layout getLayoutId picks must hold all six views plus the two
        // buttons.
        activity.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        activity.mHead = Utils.findRequiredViewAsType(view, R.id.head, "field 'mHead'", ImageView.class);
        activity.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
        activity.mDevice = Utils.findRequiredViewAsType(view, R.id.device, "field 'mDevice'", TextView.class);
        activity.mTime = Utils.findRequiredViewAsType(view, androidx.media.R.id.time, "field 'mTime'", TextView.class);
        activity.mInfo = Utils.findRequiredViewAsType(view, androidx.media.R.id.info, "field 'mInfo'", TextView.class);
        View noView = Utils.findRequiredView(view, R.id.no, "method 'onNo'");
        this.viewNo = noView;
        // The debouncing listener drops a second tap that arrives before it re-enables, so a quick
        // double tap sends one answer, not two.
        noView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onNo();
            }
        });
        View yesView = Utils.findRequiredView(view, R.id.yes, "method 'onYes'");
        this.viewYes = yesView;
        yesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onYes();
            }
        });
    }
}

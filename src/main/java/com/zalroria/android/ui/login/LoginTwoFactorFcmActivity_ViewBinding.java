/*
 * Assigns the six views of the inflated layout to LoginTwoFactorFcmActivity's fields by id and
 * forwards taps on the no and yes views to onNo and onYes.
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

public class LoginTwoFactorFcmActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginTwoFactorFcmActivity target;
    private View viewNo;
    private View viewYes;

    @UiThread
    public LoginTwoFactorFcmActivity_ViewBinding(LoginTwoFactorFcmActivity activity, View view) {
        super(activity, view);
        this.target = activity;
        // All six lookups are required, and a missing id throws with the field name in the
        // message. So both layouts returned by getLayoutId need every view, including info in the
        // new layout and device and time in the old one.
        activity.mProgressLayout = Utils.findRequiredViewAsType(view, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        activity.mHead = Utils.findRequiredViewAsType(view, R.id.head, "field 'mHead'", ImageView.class);
        activity.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
        activity.mDevice = Utils.findRequiredViewAsType(view, R.id.device, "field 'mDevice'", TextView.class);
        activity.mTime = Utils.findRequiredViewAsType(view, androidx.media.R.id.time, "field 'mTime'", TextView.class);
        activity.mInfo = Utils.findRequiredViewAsType(view, androidx.media.R.id.info, "field 'mInfo'", TextView.class);
        View noView = Utils.findRequiredView(view, R.id.no, "method 'onNo'");
        this.viewNo = noView;
        // Debouncing drops repeat taps until the listener re-enables, keeping one deny or approve
        // request per quick burst of taps.
        noView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onNo();
            }
        });
        View yesView = Utils.findRequiredView(view, R.id.yes, "method 'onYes'");
        this.viewYes = yesView;
        yesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onYes();
            }
        });
    }
}

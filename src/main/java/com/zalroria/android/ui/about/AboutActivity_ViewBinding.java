/*
 * Binds the about screen's three text views from the given view hierarchy into the activity's
 * fields, after the base binding has run.
 */
package com.zalroria.android.ui.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AboutActivity activity;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        // Each lookup requires the id to exist in source as a TextView. Otherwise Butter Knife
        // throws, and the quoted field description appears in the error message.
        activity.mRelease = Utils.findRequiredViewAsType(source, R.id.release, "field 'mRelease'", TextView.class);
        activity.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
        activity.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    }
}

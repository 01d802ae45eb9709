/*
 * Binds the views of the announcement edit layout to the activity's fields, failing if a required
 * view is missing or has the wrong type. The publish and history views also get click listeners
 * that both call the activity's onDate with the clicked view. One handler therefore serves both
 * time fields, and it tells them apart by the view it receives. The two clickable views are kept
 * in fields of the binding.
 */
package com.zalroria.android.ui.announce;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AnnounceEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AnnounceEditActivity activity;
    private View publishView;
    private View historyView;

    @UiThread
    public AnnounceEditActivity_ViewBinding(AnnounceEditActivity target, View view) {
        super(target, view);
        this.activity = target;
        target.mAttach = Utils.findRequiredViewAsType(view, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mSubject = Utils.findRequiredViewAsType(view, R.id.subject, "field 'mSubject'", EditText.class);
        target.mContent = Utils.findRequiredViewAsType(view, androidx.biometric.R.id.content, "field 'mContent'", EditText.class);
        View publishView = Utils.findRequiredView(view, R.id.publish, "field 'mPublish' and method 'onDate'");
        target.mPublish = Utils.castView(publishView, R.id.publish, "field 'mPublish'", TextView.class);
        this.publishView = publishView;
        // This listener drops a click that follows too closely on another, so a quick double tap
        // does not open two date pickers.
        this.publishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // castParam casts the clicked view to TextView; the string arguments only name the
                // method and parameter in the error raised if the cast fails.
                target.onDate(Utils.castParam(source, "doClick", 0, "onDate", 0, TextView.class));
            }
        });
        View historyView = Utils.findRequiredView(view, R.id.history, "field 'mHistory' and method 'onDate'");
        target.mHistory = Utils.castView(historyView, R.id.history, "field 'mHistory'", TextView.class);
        this.historyView = historyView;
        // Same wiring as publish, so each field passes itself to onDate.
        this.historyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onDate(Utils.castParam(source, "doClick", 0, "onDate", 0, TextView.class));
            }
        });
        target.mPush = Utils.findRequiredViewAsType(view, R.id.push, "field 'mPush'", SwitchCompat.class);
        target.mTop = Utils.findRequiredViewAsType(view, androidx.legacy.v4.R.id.top, "field 'mTop'", SwitchCompat.class);
    }
}

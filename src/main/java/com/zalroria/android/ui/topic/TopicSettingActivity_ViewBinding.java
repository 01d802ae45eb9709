/*
 * Connects TopicSettingActivity's fields and click methods to views by resource id when its layout
 * is bound. Each lookup names the field or method it serves, and that text appears in the error
 * Butter Knife raises when a required view is missing. The head and master views are both fields
 * and click targets. The two row views are click targets only.
 */
package com.zalroria.android.ui.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TopicSettingActivity_ViewBinding extends BaseActivity_ViewBinding {

    private TopicSettingActivity activity;
    /**
     * Holds each view that received a click listener, kept alongside the activity reference.
     */
    private View headView, masterView, nameRowView, descRowView;

    @UiThread public TopicSettingActivity_ViewBinding(TopicSettingActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // A single lookup of R.id.head fills mHead and also receives the onHead click listener.
        View onHead = Utils.findRequiredView(view, R.id.head, "field 'mHead' and method 'onHead'");
        activity.mHead = Utils.castView(onHead, R.id.head, "field 'mHead'", ImageView.class);
        headView = onHead;
        // DebouncingOnClickListener drops a further click that arrives before the first one has
        // been handled. This stops double taps from opening two pickers or dialogs.
        onHead.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.onHead();
            }
        });
        activity.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", TextView.class);
        activity.mDesc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'mDesc'", TextView.class);
        View onMaster = Utils.findRequiredView(view, R.id.master, "field 'mMaster' and method 'onMaster'");
        activity.mMaster = Utils.castView(onMaster, R.id.master, "field 'mMaster'", TextView.class);
        masterView = onMaster;
        onMaster.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.onMaster();
            }
        });
        // name_row and desc_row are the tappable rows around the name and description. The text
        // views themselves are bound separately as plain fields.
        View onName = Utils.findRequiredView(view, R.id.name_row, "method 'onName'");
        nameRowView = onName;
        onName.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.onName();
            }
        });
        View onDesc = Utils.findRequiredView(view, R.id.desc_row, "method 'onDesc'");
        descRowView = onDesc;
        onDesc.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                activity.onDesc();
            }
        });
    }
}

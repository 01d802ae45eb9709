/*
 * Binds TopicCreateActivity's head image, name and description fields, and moderator label from
 * the source view. Taps on head, moderator and save are routed to onHead, onMaster and onSave.
 * Every id is looked up with ButterKnife's required helpers, so a layout missing any of these ids
 * fails when binding.
 */
package com.zalroria.android.ui.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TopicCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicCreateActivity target;

    private View viewHead;
    private View viewMaster;
    private View viewSave;

    @UiThread
    public TopicCreateActivity_ViewBinding(final TopicCreateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Head and moderator are each both a field and a click target, so each view is found once
        // and then cast to its widget type.
        view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onHead'");
        target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", ImageView.class);
        viewHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHead();
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.master, "field 'mMaster' and method 'onMaster'");
        target.mMaster = Utils.castView(view, R.id.master, "field 'mMaster'", TextView.class);
        viewMaster = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMaster();
            }
        });
        // Save is only a click target; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
        viewSave = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on save runs onSave
        // once rather than sending two create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
    }

}

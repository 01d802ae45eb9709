/*
 * Binds ChatNewTopicActivity's photo view and name field from the layout, and routes photo taps to
 * onHead.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatNewTopicActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChatNewTopicActivity target;

    private View headView;

    @UiThread
    public ChatNewTopicActivity_ViewBinding(ChatNewTopicActivity target, View source) {
        super(target, source);
        this.target = target;

        // The lookup fails at bind time if the head id is missing or is not an ImageView.
        View view = Utils.findRequiredView(source, R.id.head, "field 'mHead' and method 'onHead'");
        target.mHead = Utils.castView(view, R.id.head, "field 'mHead'", ImageView.class);
        headView = view;
        // Debouncing stops a fast double tap from launching the photo picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHead();
            }
        });

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    }
}

/*
 * Binds the five views TopicEditActivity uses from the source view into the activity's fields:
 * subject, content, attachment list, bottom row and anonymity switch. No click handlers are set
 * here, because the send and attach actions reach the activity through its menu. ButterKnife's
 * required lookups fail when binding if an id is absent or has another type.
 */
package com.zalroria.android.ui.topic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class TopicEditActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicEditActivity target;

    @UiThread
    public TopicEditActivity_ViewBinding(TopicEditActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", EditText.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ViewGroup.class);
        target.mHide = Utils.findRequiredViewAsType(source, R.id.hide, "field 'mHide'", SwitchCompat.class);
    }

}

/*
 * Looks up the tab strip, view pager and shadow view by id in the given root and assigns them to
 * ChatActivity's fields once the base binding has run. A missing view, or one of the wrong type,
 * makes the lookup fail, and the quoted field name is used in the error.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View view) {
        super(target, view);
        this.target = target;
        target.mTabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'mViewPager'", ViewPager.class);
        target.mShadow = Utils.findRequiredView(view, R.id.shadow, "field 'mShadow'");
    }
}

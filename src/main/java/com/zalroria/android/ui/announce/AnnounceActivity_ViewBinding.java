/*
 * Wires AnnounceActivity's views: after the base binding runs, it finds the tab strip and the view
 * pager by id and stores them in the activity's fields, failing with an exception if either view
 * is missing or of another type.
 */
package com.zalroria.android.ui.announce;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class AnnounceActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AnnounceActivity target;

    @UiThread
    public AnnounceActivity_ViewBinding(AnnounceActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mMaterialTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mMaterialTabs'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    }
}

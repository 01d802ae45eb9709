/*
 * Butter Knife binding that, after the base class binds its own views, finds the RecyclerView and
 * DrawerLayout in the source view and assigns them to MailActivity's fields.
 * findRequiredViewAsType throws when an id is missing or the view has another type.
 */
package com.zalroria.android.ui.mail;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class MailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MailActivity activity;

    @UiThread
    public MailActivity_ViewBinding(MailActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    }
}

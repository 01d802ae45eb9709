package com.zalroria.android.ui.contact.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

/**
 * ButterKnife binding for GroupHolder; fills check, icon and name, which GroupHolder reads right
 * after binding.
 */
public class GroupHolder_ViewBinding implements Unbinder {
    private GroupHolder target;

    @UiThread
    public GroupHolder_ViewBinding(GroupHolder groupHolder, View source) {
        this.target = groupHolder;
        groupHolder.check = (CheckBox) Utils.e(source, R.id.check, "field 'check'", CheckBox.class);
        // The icon id is read from androidx.media's R class, not the app's R.
        groupHolder.icon = (ImageView) Utils.e(source, androidx.media.R.id.icon, "field 'icon'", ImageView.class);
        groupHolder.name = (TextView) Utils.e(source, R.id.name, "field 'name'", TextView.class);
    }
}

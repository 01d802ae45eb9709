/*
 * Fills GroupHolder's check, icon and name fields from an inflated group row and nulls them on
 * unbind. Each lookup throws if the layout has no view of the expected type under that id, so the
 * layout must define all three.
 */
package com.zalroria.android.ui.contact.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class GroupHolder_ViewBinding implements Unbinder {
    private GroupHolder target;

    @UiThread
    public GroupHolder_ViewBinding(GroupHolder groupHolder, View source) {
        this.target = groupHolder;
        groupHolder.check = (CheckBox) Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
        groupHolder.icon = (ImageView) Utils.findRequiredViewAsType(source, androidx.media.R.id.icon, "field 'icon'", ImageView.class);
        groupHolder.name = (TextView) Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupHolder target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check = null;
        target.icon = null;
        target.name = null;
    }
}

/*
 * Fills PersonHolder's five view fields (check, icon, name, ou and title) from an inflated person
 * row and nulls them on unbind. After unbind the holder's view fields must not be used until it is
 * bound again. Each lookup throws if the layout has no view of the expected type under that id.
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

public class PersonHolder_ViewBinding implements Unbinder {
    private PersonHolder target;

    @UiThread
    public PersonHolder_ViewBinding(PersonHolder target, View view) {
        this.target = target;
        target.check = (CheckBox) Utils.findRequiredViewAsType(view, R.id.check, "field 'check'", CheckBox.class);
        target.icon = (ImageView) Utils.findRequiredViewAsType(view, androidx.media.R.id.icon, "field 'icon'", ImageView.class);
        target.name = (TextView) Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        target.ou = (TextView) Utils.findRequiredViewAsType(view, R.id.ou, "field 'ou'", TextView.class);
        target.title = (TextView) Utils.findRequiredViewAsType(view, androidx.media.R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonHolder target = this.target;
        // A second unbind throws instead of passing silently, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check = null;
        target.icon = null;
        target.name = null;
        target.ou = null;
        target.title = null;
    }
}

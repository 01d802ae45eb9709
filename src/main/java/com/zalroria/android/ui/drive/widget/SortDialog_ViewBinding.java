/*
 * Binds SortDialog's three sort icons and its three clickable rows. The icons are stored in the
 * dialog's fields so updateIcons can show and change them. All three rows send their taps to the
 * same onClick, which tells them apart by the tapped view's tag. unbind clears the icon fields and
 * removes the row listeners.
 */
package com.zalroria.android.ui.drive.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class SortDialog_ViewBinding implements Unbinder {
    private SortDialog target;

    private View nameRow, timeRow, sizeRow;

    @UiThread
    public SortDialog_ViewBinding(SortDialog target, View source) {
        this.target = target;

        // Each icon lookup fails with its field description if the layout lacks the id.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'",
                ImageView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'",
                ImageView.class);
        target.mSize = Utils.findRequiredViewAsType(source, R.id.size, "field 'mSize'",
                ImageView.class);

        // The rows themselves are not fields in the dialog. They are kept here only so unbind can
        // detach them.
        this.nameRow = Utils.findRequiredView(source, R.id.name_row,
                "method 'onClick'");
        // The tapped view v, not the stored row, is passed on, because onClick reads the type from
        // its tag.
        nameRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.timeRow = Utils.findRequiredView(source, R.id.time_row,
                "method 'onClick'");
        timeRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.sizeRow = Utils.findRequiredView(source, R.id.size_row,
                "method 'onClick'");
        sizeRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // this.target is cleared first, and the local copy is used to null the dialog's icon
        // fields.
        SortDialog target = this.target;
        this.target = null;

        target.mName = null;
        target.mTime = null;
        target.mSize = null;

        // Removing each listener and dropping the row reference means the old layout no longer
        // points back to the dialog.
        nameRow.setOnClickListener(null);
        nameRow = null;
        timeRow.setOnClickListener(null);
        timeRow = null;
        sizeRow.setOnClickListener(null);
        sizeRow = null;
    }
}

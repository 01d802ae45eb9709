/*
 * Shows a bottom sheet for picking how drive items are sorted. onViewBound loads the saved
 * DriveSort and marks the active type's row with an up or down icon. A tap on a row either flips
 * the direction or switches the type, saves the result, tells the callback to re-sort and closes
 * the sheet.
 */
package com.zalroria.android.ui.drive.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.impl.DriveCallback;
import com.zalroria.android.ui.drive.model.DriveSort;

public class SortDialog extends BaseSheetDialog {
    @BindView(R.id.name)
    ImageView mName;
    @BindView(R.id.time)
    ImageView mTime;
    @BindView(R.id.size)
    ImageView mSize;

    private DriveCallback callback;
    private DriveSort sort;

    private SortDialog(DriveCallback callback) {
        this.callback = callback;
    }

    public static SortDialog newInstance(DriveCallback callback) {
        return new SortDialog(callback);
    }

    @OnClick({R.id.name_row, R.id.time_row, R.id.size_row})
    public void onClick(View view) {
        // Each row's tag must hold an integer type string, or parseInt throws. The sort is saved
        // before onSort, so the callback reads the new value.
        selectSort(Integer.parseInt(view.getTag().toString()));
        callback.onSort();
        dismiss();
    }

    private void selectSort(int type) {
        // Example: with type 1 ascending, tapping type 1 gives type 1 descending. Tapping type 2
        // instead gives type 2, still ascending, because the direction is kept when the type
        // changes.
        if (sort.getType() == type) {
            sort.toggleAsc();
        } else {
            sort.setType(type);
        }
        sort.save();
    }

    private void updateIcons() {
        // Only the active type's icon is made visible and given the direction image. For a type
        // other than 0, 1 or 2, no icon is changed.
        ImageView toUpdate = null;
        switch (sort.getType()) {
            case 0:
                mName.setVisibility(View.VISIBLE);
                toUpdate = mName;
                break;
            case 1:
                mTime.setVisibility(View.VISIBLE);
                toUpdate = mTime;
                break;
            case 2:
                mSize.setVisibility(View.VISIBLE);
                toUpdate = mSize;
                break;
        }
        if (toUpdate != null) {
            toUpdate.setImageResource(sort.getIconRes());
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_drive_sort;
    }

    @Override
    protected void onViewBound() {
        // sort is loaded here and nowhere else, so the click handlers depend on this having run
        // first.
        sort = DriveUtil.getSavedSort();
        updateIcons();
    }
}

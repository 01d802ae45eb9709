/*
 * Shows a bottom sheet listing drives for the DriveActivity that opened it, and switches that
 * activity to the drive the user taps. onViewBound builds the adapter and list, and onViewReady
 * then hooks the adapter's item clicks to onDriveSelected. onDriveSelected stores the drive's type
 * description as the intent's title, opens the drive, refreshes the options menu and closes the
 * sheet.
 */
package com.zalroria.android.ui.drive.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.drive.DriveActivity;
import com.zalroria.android.ui.drive.adapter.DriveMoreAdapter;
import com.zalroria.android.ui.drive.model.Drive;

import java.util.List;

public class MoreDialog extends BaseSheetDialog {
    private DriveActivity activity;

    /**
     * A raw List passed straight to DriveMoreAdapter; its element type is not checked here.
     */
    private List driveList;

    private DriveMoreAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MoreDialog(DriveActivity activity, List driveList) {
        this.activity = activity;
        this.driveList = driveList;
    }

    public static boolean showDialog(DriveActivity activity, List driveList) {
        new MoreDialog(activity, driveList).show(
                activity.getSupportFragmentManager(), null);
        // Always returns true once the show request is made, so a caller can use it directly as a
        // menu handler's result.
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_drive_more;
    }

    @Override
    protected void onViewReady() {
        // adapter is only assigned in setupRecycler, so this hook needs onViewBound to have run
        // first.
        adapter.setOnItemClickListener(this::onDriveSelected);
    }

    @Override
    protected void onViewBound() {
        setupRecycler();
    }

    public void onDriveSelected(Drive drive) {
        // The title extra is written into the activity's intent before the drive opens and the
        // menu is rebuilt.
        activity.getIntent().putExtra("title", drive.getTypeDesc());
        activity.openDrive(drive);
        activity.invalidateOptionsMenu();
        dismiss();
    }

    private void setupRecycler() {
        adapter = new DriveMoreAdapter(driveList);
        // Fixed size tells RecyclerView that adapter changes will not change the list's own size,
        // which skips extra layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter);
    }
}

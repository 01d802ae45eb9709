/*
 * A bottom-sheet dialog for one attachment row in an AttachAdapter. It shows the file's name, size
 * and icon, and in mail mode lets the user switch the file between attached and sent as a link,
 * and pick the link's expiry date. Each change writes to the shared AttachFile and calls
 * notifyItemChanged for this row's position. The adapter's running total size counts only files
 * that are attached rather than linked. Remove dismisses the dialog and hands the removal to the
 * adapter.
 */
package com.zalroria.android.ui.attach.widget;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.adapter.AttachAdapter;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.utils.FileUtil;
import com.zalroria.android.utils.Prefers;

import java.util.Calendar;

public class AttachDialog extends BaseSheetDialog {
    @BindView(R.id.icon) ImageView mIcon;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.size) TextView mSize;
    @BindView(R.id.switcher) SwitchCompat mSwitcher;
    @BindView(R.id.link) TableRow mLink;
    @BindView(R.id.date) TableRow mDate;

    private AttachFile file;
    private AttachAdapter adapter;
    private int position;
    private Calendar calendar;

    // Linked files don't count towards the size total; switches back to a link when the limit would be exceeded
    private void updateDownloadSwitch(SwitchCompat switcher, TableRow dateRow) {
        // Runs after the flag has flipped. A file just made a link leaves the total; one made an
        // attachment again joins it only if FileUtil accepts the sum. Example: total 8, file 5,
        // limit 10 fails the check, so the file is forced back to a link and the date row is
        // shown.
        if (file.isDownloaded()) {
            adapter.decreaseTotalSize(file.getFileSize());
        } else {
            if (FileUtil.isWithinSizeLimit(getActivity(),
                    adapter.getTotalSize() + file.getFileSize(),
                    Prefers.getSendingSizeLimit())) {
                adapter.increaseTotalSize(file.getFileSize());
            } else {
                file.setDownloaded(true);
                switcher.setChecked(file.isDownloaded());
                dateRow.setVisibility(switcher.isChecked() ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean canEditDate() {
        // Link options appear only in mail mode with link support, and only for files not served
        // from a url or fetched by id.
        return isMailMode() && Setting.isAttachLinkSupported() && !file.hasUrl() && !file.isPendingUpload();
    }

    private boolean isMailMode() {
        return getActivity().getIntent().getBooleanExtra("mail", false);
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        setDate(calendar.getTimeInMillis());
    }

    public static AttachDialog newInstance(AttachFile attachFile, AttachAdapter adapter, int position) {
        return new AttachDialog(attachFile, adapter, position);
    }

    private void bindState() {
        applyDefaultDate();
        mLink.setVisibility(View.VISIBLE);
        mSwitcher.setChecked(file.isDownloaded());
        // Whether the link row can be toggled depends on the file size being below the link limit
        // from Prefers.
        mLink.setEnabled(file.getFileSize() < Prefers.getAttachLinkLimit());
        mDate.setVisibility(!mSwitcher.isChecked() ? View.GONE : View.VISIBLE);
    }

    private void applyDefaultDate() {
        // Attached files carry date 0; a link that has no date yet gets the default expiry from
        // Prefers.
        if (!file.isDownloaded()) {
            setDate(0L);
        } else if (file.getFileDate() == 0L) {
            setDate(Prefers.getAttachLinkExpiry());
        }
    }

    private void setDate(long date) {
        file.setFileDate(date);
        // Relies on position still being this file's index in the adapter.
        adapter.notifyItemChanged(position);
    }

    private void showDatePicker() {
        calendar.setTimeInMillis(file.getFileDate());
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                AttachDialog.this::onDateSet,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Days before now cannot be picked.
        datePicker.setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @Override protected int getLayoutRes() {
        return R.layout.dialog_attach_info;
    }

    @Override protected void onViewBound() {
        // Created here so that it exists before showDatePicker or onDateSet use it.
        calendar = Calendar.getInstance();
        mName.setText(file.getFileName());
        mSize.setText(file.getSizeText());
        mIcon.setImageResource(file.getIconResId());
        if (canEditDate()) {
            bindState();
        }
    }

    private AttachDialog(AttachFile file, AttachAdapter adapter, int position) {
        this.file = file;
        this.adapter = adapter;
        this.position = position;
    }

    @OnClick(R.id.date) public void onDate() {
        // The sheet closes before the picker opens, but onDateSet still writes through this
        // instance's file and adapter.
        dismiss();
        showDatePicker();
    }

    @OnClick(R.id.link) public void onLink() {
        file.setDownloaded(!file.isDownloaded());
        mSwitcher.setChecked(file.isDownloaded());
        mDate.setVisibility(mSwitcher.isChecked() ? View.VISIBLE : View.GONE);
        // Order matters: flip the flag and UI first, let updateDownloadSwitch possibly reverse the
        // flip, then set the date that fits the final state.
        updateDownloadSwitch(mSwitcher, mDate);
        applyDefaultDate();
    }

    @OnClick(R.id.remove) public void onRemove() {
        dismiss();
        adapter.removeAttach(position);
    }
}

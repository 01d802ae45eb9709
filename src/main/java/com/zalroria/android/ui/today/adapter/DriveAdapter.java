package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.model.DriveItem;

/**
 * Recently changed drive files on the today page.
 */
public class DriveAdapter extends TodayAdapter<DriveItem> {

    public DriveAdapter() {
        super(R.layout.adapter_today_drive);
    }

    @Override
    void bind(ViewHolder holder, DriveItem item) {
        holder.mIcon.setImageResource(item.getIconRes());
        holder.mTitle.setText(item.getEfolderDesc());
        holder.mTime.setText(item.getDateText());
    }
}

package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.today.model.Today;

/**
 * Messages with their reserved time on the today page.
 */
public class VghksAdapter extends TodayAdapter<Today.VghksMessage> {

    public VghksAdapter() {
        super(R.layout.adapter_today_vghks);
    }

    @Override
    void bind(ViewHolder holder, Today.VghksMessage item) {
        holder.mTitle.setText(item.getMessage());
        holder.mTime.setText(item.getFormattedTime());
    }
}

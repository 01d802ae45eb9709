package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.today.model.Today;

/**
 * Pending counts of other systems on the today page.
 */
public class WraAdapter extends TodayAdapter<Today.WraCount> {

    public WraAdapter() {
        super(R.layout.adapter_today_wra);
    }

    @Override
    void bind(ViewHolder holder, Today.WraCount item) {
        holder.mTitle.setText(item.getName());
        holder.mCount.setText(item.getCount());
    }
}

package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.rss.model.RssItem;

/**
 * News feed entries on the today page.
 */
public class NtutAdapter extends TodayAdapter<RssItem> {

    public NtutAdapter() {
        super(R.layout.adapter_today_ntut);
    }

    @Override
    void bind(ViewHolder holder, RssItem item) {
        holder.mTitle.setText(item.getTitle());
        holder.mTime.setText(item.getDateText());
    }
}

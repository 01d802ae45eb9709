package com.zalroria.android.ui.today.adapter;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.mail.model.MailBean;

/**
 * New mails on the today page.
 */
public class MailAdapter extends TodayAdapter<MailBean> {

    public MailAdapter() {
        super(R.layout.adapter_today_mail);
    }

    @Override
    void bind(ViewHolder holder, MailBean item) {
        holder.mTitle.setText(item.getDisplaySubject());
        holder.mSubtitle.setText(item.getFromName());
        holder.mTime.setText(item.getFormattedDate());
    }
}

/*
 * A row that shows a message's chat text as a single action line. The time label is hidden when
 * the payload's send date is empty.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.bean.Payload;

public class ActionHolder extends BaseHolder {
    @BindView(R.id.action)
    TextView action;

    @Override
    protected void bindContent(Payload payload) {
        action.setText(payload.getMessage().getChatMessage());
        // BaseHolder.bind has already set the time text; this call only decides whether that text
        // is visible.
        time.setVisibility(payload.getSendDate().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public ActionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

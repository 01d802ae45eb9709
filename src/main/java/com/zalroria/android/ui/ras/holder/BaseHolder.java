/*
 * Common row for the message list. bind sets the time text, decides whether to show a date header
 * by comparing the current item with the previous one, and then hands the item to the subclass
 * through bindContent.
 */
package com.zalroria.android.ui.ras.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.bean.Payload;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.date)
    TextView date;
    @BindView(androidx.media.R.id.time)
    TextView time;

    // The date header is shown for the first item and whenever the day changes from the previous item.
    private void updateDate(Payload cur, @Nullable Payload pre) {
        // Because && binds tighter than ||, the header shows when pre is null or when both days
        // are non-empty and differ. If cur is "A" and pre is "B", the header shows "A". If either
        // day is empty, the header hides even though the values differ. For the first item it
        // shows even when cur's day is empty.
        if (pre == null
                || !cur.getSendDateDay().isEmpty()
                && !pre.getSendDateDay().isEmpty()
                && !pre.getSendDateDay().equals(cur.getSendDateDay())) {
            date.setText(cur.getSendDateDay());
            date.setVisibility(View.VISIBLE);
        } else {
            date.setVisibility(View.GONE);
        }
    }

    protected abstract void bindContent(Payload cur);

    /**
     * pre is the item before cur in the list, and null for the first item.
     */
    public void bind(Payload cur, @Nullable Payload pre) {
        time.setText(cur.getSendTimeText());
        updateDate(cur, pre);
        bindContent(cur);
    }

    /**
     * Package-private, so only holders in this package can extend it.
     */
    BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

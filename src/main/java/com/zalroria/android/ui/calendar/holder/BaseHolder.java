/*
 * Base for the calendar list's view holders. It keeps the owning adapter and fills each subclass's
 * bound view fields in the constructor, so those fields are ready once super returns.
 */
package com.zalroria.android.ui.calendar.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zalroria.android.ui.calendar.adapter.CalendarAdapter;

public abstract class BaseHolder extends RecyclerView.ViewHolder {

    private CalendarAdapter adapter;

    public CalendarAdapter getAdapter() {
        return adapter;
    }

    public BaseHolder(View itemView, CalendarAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Subclasses derive this from the adapter item at the holder's current layout position.
     */
    public abstract long getItemKey();

}

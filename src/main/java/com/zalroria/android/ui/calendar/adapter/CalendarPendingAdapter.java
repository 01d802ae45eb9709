/*
 * Shows a flat list of pending calendar events with the creator's avatar, a date line and an
 * invite title, and reports taps on a row to the listener. setEvents replaces the whole list and
 * also updates the home badge count with the number of events.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.home.HomeBadger;

import java.util.ArrayList;
import java.util.List;

public class CalendarPendingAdapter extends RecyclerView.Adapter<CalendarPendingAdapter.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Holds only what setEvents passes in; binding and clicks cast each item to CalendarEvent
     * without a check.
     */
    private List items = new ArrayList();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setEvents(List events) {
        items.clear();
        items.addAll(events);
        notifyDataSetChanged();
        // The badge count is the full size of the given list, set after the refresh.
        HomeBadger.setCalCount(events.size());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalendarEvent event = (CalendarEvent) items.get(position);
        holder.time.setText(event.getSelfInviteDateText());
        holder.title.setText(event.getInviteText());
        // The avatar is loaded into the head image by the creator's id.
        ChatUser.loadAvatar(holder.head, event.getCreatorId());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_calendar_pending, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {

        void onEventClick(CalendarEvent event);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.head)
        ImageView head;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Requires a listener to be set; the event is read at the row's layout position when
            // tapped.
            listener.onEventClick((CalendarEvent) items.get(getLayoutPosition()));
        }
    }
}

package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.calendar.model.CalendarEvent;
import com.zalroria.android.ui.today.model.Today;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's and tomorrow's events, each day under a header row. A day without events gets no
 * header, so an empty calendar gives no rows.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_EVENT = 1;

    public interface OnEventClickListener {
        void onEventClick(CalendarEvent event);
    }

    /** Header rows are their title (String), event rows the CalendarEvent. */
    private final List<Object> rows = new ArrayList<>();
    private OnEventClickListener listener;

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    public void setItems(Today.Calendar calendar) {
        rows.clear();
        addDay(ResUtil.getString(R.string.today_calendar_today), calendar.getToday());
        addDay(ResUtil.getString(R.string.today_calendar_tomorrow), calendar.getTomorrow());
        notifyDataSetChanged();
    }

    private void addDay(String title, List events) {
        if (events.isEmpty()) return;
        rows.add(title);
        rows.addAll(events);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof CalendarEvent ? TYPE_EVENT : TYPE_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.adapter_today_calendar_header, parent, false));
        }
        return new EventHolder(inflater.inflate(R.layout.adapter_today_calendar_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).mTitle.setText((String) row);
            return;
        }
        CalendarEvent event = (CalendarEvent) row;
        EventHolder eventHolder = (EventHolder) holder;
        eventHolder.mColor.setBackgroundColor(event.getColor());
        eventHolder.mTitle.setText(event.getDisplayTitle());
        eventHolder.mTime.setText(event.getTimeLabel());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onEventClick(event);
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;

        HeaderHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
        }
    }

    static class EventHolder extends RecyclerView.ViewHolder {
        final View mColor;
        final TextView mTitle;
        final TextView mTime;

        EventHolder(View view) {
            super(view);
            mColor = view.findViewById(R.id.color);
            mTitle = view.findViewById(R.id.title);
            mTime = view.findViewById(R.id.time);
        }
    }
}

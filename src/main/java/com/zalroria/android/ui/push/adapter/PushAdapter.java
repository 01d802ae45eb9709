/*
 * Builds a push settings list: a header and one switch row per push option, a divider, then a
 * header, an all-day row and, unless all day is on, start and end time rows. All rows sit in one
 * untyped list, and each row's view type comes from its element's class. Row clicks change the
 * models and report through OnItemClickListener, and toggling all day adds or removes the two time
 * rows at the list's tail. Callers read the result back through getStartTimeText, getEndTimeText
 * and isAllDay.
 */
package com.zalroria.android.ui.push.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.holder.DividerHolder;
import com.zalroria.android.custom.recyclerview.holder.HeaderHolder;
import com.zalroria.android.ui.push.model.Push;
import com.zalroria.android.ui.push.model.PushTime;
import com.zalroria.android.utils.DateTime;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class PushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types
    private static final int HEADER = 0;
    /**
     * DIV is also the boxed Integer appended as the divider marker, so any Integer in items
     * renders as a divider.
     */
    private static final int DIV = 1;
    private static final int PUSH = 2;
    /**
     * OTHER only has to differ from the other types; it covers every element that is not a String,
     * Integer or Push, here the PushTime rows.
     */
    private static final int OTHER = 4;

    // Header strings, Integer divider markers, Push options and PushTime rows
    private final List items = new ArrayList();
    /**
     * These rows are single final instances, so removing and re-adding them keeps their label,
     * time and enabled state.
     */
    private final PushTime startTime = new PushTime(R.string.push_start_time);
    private final PushTime endTime = new PushTime(R.string.push_end_time);
    private final PushTime allDayTime = new PushTime(R.string.push_all_day);

    private OnItemClickListener itemClickListener;

    // Toggles the all-day row; when all day is on, the start/end rows are removed
    private void applyTimeMode(final PushTime pushTime) {
        // Toggle first so everything below follows the new state: on gives 00:00:00 to 23:59:59
        // and drops the rows, off gives 07:00:00 to 19:00:00 and appends them.
        pushTime.toggle();
        startTime.setTime(pushTime.isEnabled() ? "00:00:00" : "07:00:00");
        endTime.setTime(pushTime.isEnabled() ? "23:59:59" : "19:00:00");

        if (pushTime.isEnabled()) {
            removeTimeItems();
        } else {
            addTimeItems();
        }
    }

    /**
     * Stored times are HHmmss and shown as HH:mm:ss, e.g. 070000 becomes 07:00:00.
     */
    private void addNotifyTimeItems(final Push push) {
        startTime.setTime(
                DateTime.formatParsed(push.getNotifyStart(), "HHmmss", "HH:mm:ss"));
        endTime.setTime(DateTime.formatParsed(push.getNotifyEnd(), "HHmmss", "HH:mm:ss"));
        allDayTime.setEnabled(push.isAllDay());
        items.add(ResUtil.getString(R.string.push_time));
        items.add(allDayTime);

        if (isAllDay()) {
            notifyDataSetChanged();
        } else {
            addTimeItems();
            notifyDataSetChanged();
        }
    }

    private void addTypeItems(final List pushList) {
        // An empty option list adds no header or divider, so the time section then opens the list.
        if (pushList.isEmpty())
            return;

        items.add(ResUtil.getString(R.string.push_type));
        items.addAll(pushList);
        items.add(DIV);
    }

    private void addTimeItems() {
        // Start and end rows always go at the tail, so their first position is the size before
        // adding.
        final int last = items.size();
        items.add(startTime);
        items.add(endTime);
        notifyItemRangeInserted(last, 2);
    }

    private void removeTimeItems() {
        // Assumes start and end are the last two elements, as addTimeItems leaves them; with eight
        // items the removed range is positions 6 and 7.
        final int last = items.size() - 2;
        items.remove(startTime);
        items.remove(endTime);
        notifyItemRangeRemoved(last, 2);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPush(final Push push) {
        // Appends to whatever items already exist; nothing is cleared first.
        addTypeItems(push.getPushOptionList());
        addNotifyTimeItems(push);
    }

    public void setPushTypes(final List pushTypeList) {
        addTypeItems(pushTypeList);
        // With no Push from the caller, the stored notifyStart and notifyEnd preferences seed the
        // time rows.
        addNotifyTimeItems(new Push(Prefers.getString("notifyStart"),
                Prefers.getString("notifyEnd")));
    }

    public String getEndTimeText() {
        // Strips colons back to the HHmmss form that addNotifyTimeItems parses, e.g. 19:00:00
        // gives 190000.
        return endTime.getTime().replace(":", "");
    }

    public String getStartTimeText() {
        return startTime.getTime().replace(":", "");
    }

    public boolean isAllDay() {
        return allDayTime.isEnabled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        if (items.get(position) instanceof String) {
            return HEADER;
        } else if (items.get(position) instanceof Integer) {
            return DIV;
        } else if (items.get(position) instanceof Push) {
            return PUSH;
        } else {
            return OTHER;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
        // Divider rows need no binding, so DIV has no case here.
        switch (getItemViewType(position)) {
            case HEADER:
                ((HeaderHolder) holder).setText(items.get(position).toString());

                break;
            case OTHER:
                final PushTime pushTime = (PushTime) items.get(position);
                final OtherHolder otherHolder = (OtherHolder) holder;

                otherHolder.type.setText(pushTime.getLabel());
                otherHolder.time.setText(pushTime.getTime());
                otherHolder.switcher.setChecked(pushTime.isEnabled());
                // The PushTime decides which of the time text and switch is visible, so one holder
                // type serves both kinds of row.
                otherHolder.time.setVisibility(pushTime.getTimeVisibility());
                otherHolder.switcher.setVisibility(pushTime.getEmptyVisibility());

                break;
            case PUSH:
                final Push push = (Push) items.get(position);
                final ViewHolder viewHolder = (ViewHolder) holder;

                viewHolder.type.setText(push.getName());
                viewHolder.switcher.setChecked(push.isUserPush());

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                      final int type) {
        switch (type) {
            case HEADER:
                return HeaderHolder.create(parent);
            case PUSH:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_push, parent, false));
            case DIV:
                return DividerHolder.create(parent);
            // OTHER shares the adapter_push layout with PUSH; unknown types also fall through to
            // an OtherHolder.
            case OTHER:
            default:
                return new OtherHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_push, parent, false));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.switcher)
        SwitchCompat switcher;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final Push model = (Push) items.get(getLayoutPosition());
            // The flag flips before the listener call, so the listener sees the new value;
            // performClick then moves the switch to match without a rebind.
            model.setUserPush(!model.isUserPush());
            itemClickListener.onPushSelected(model);
            switcher.performClick();
        }
    }

    class OtherHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.type)
        TextView type;

        @BindView(androidx.media.R.id.time)
        TextView time;

        @BindView(R.id.switcher)
        SwitchCompat switcher;

        OtherHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final PushTime model = (PushTime) items.get(getLayoutPosition());

            // A row with a time asks the listener to edit it; a row without one acts as the
            // all-day switch and changes the mode in place.
            if (model.hasTime()) {
                itemClickListener.onTimeSelected(model);
            } else {
                applyTimeMode(model);
                itemClickListener.onTimeSettingsChanged();
                switcher.performClick();
            }
        }
    }

    public interface OnItemClickListener {

        void onPushSelected(final Push model);

        void onTimeSelected(final PushTime model);

        void onTimeSettingsChanged();
    }
}

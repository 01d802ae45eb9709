/*
 * Lists alerts followed by one trailing String row that acts as an add button. setAlerts rebuilds
 * the list with that row last, addAlert inserts before it, and getAlerts returns only the
 * CalendarAlert items. Tapping the trailing row calls the listener's onAddClick, while tapping an
 * alert removes it, and only the row at position 0 shows its icon.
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
import com.zalroria.android.ui.calendar.model.CalendarAlert;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class CalendarAlertAdapter extends RecyclerView.Adapter<CalendarAlertAdapter.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Holds CalendarAlert objects and, once setAlerts has run, ends with the String it adds.
     */
    private List items = new ArrayList();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean hasDefaultAlert() {
        // Compares against a freshly built alert, so the result depends on CalendarAlert's equals.
        return items.contains(CalendarAlert.create(30, "m", "1"));
    }

    public void addAlert(CalendarAlert alert) {
        // Alerts equal to one already listed are ignored.
        if (items.contains(alert)) {
            return;
        }
        // Inserts just before the trailing add row; setAlerts must have run first, since on an
        // empty list the index is -1 and add throws.
        items.add(items.size() - 1, alert);
        // After the insert the new alert sits at size - 2, e.g. 3 alerts plus the add row become 5
        // items and the alert is at 3.
        notifyItemInserted(items.size() - 2);
    }

    public void setAlerts(List alerts) {
        items.clear();
        items.addAll(alerts);
        // The add row's label is stored as a plain String, which getItemViewType uses to tell it
        // apart from alerts.
        items.add(ResUtil.getString(R.string.calendar_edit_alert));
        notifyDataSetChanged();
    }

    public List<CalendarAlert> getAlerts() {
        List<CalendarAlert> alerts = new ArrayList();
        for (Object item : items) {
            if (item instanceof CalendarAlert) {
                alerts.add((CalendarAlert) item);
            }
        }
        return alerts;
    }

    private CalendarAlert getAlertAt(int position) {
        return (CalendarAlert) items.get(position);
    }

    private int getIconVisibility(int position) {
        // Only the first row shows its icon; INVISIBLE keeps the icon's space on the other rows.
        return position == 0 ? View.VISIBLE : View.INVISIBLE;
    }

    private void removeAt(int position) {
        // Removes by value, i.e. the first equal item; addAlert prevents duplicates but setAlerts
        // does not check.
        items.remove(items.get(position));
        notifyItemRemoved(position);
        // Row 0 is rebound because removing the first alert moves another row into position 0,
        // which must now show the icon.
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case -1:
                holder.remove.setVisibility(View.GONE);
                holder.icon.setVisibility(getIconVisibility(position));
                holder.text.setText(items.get(position).toString());
                // The add row's text uses the TextView's hint color.
                holder.text.setTextColor(holder.text.getHintTextColors());
                break;
            case 2:
                holder.icon.setVisibility(getIconVisibility(position));
                holder.text.setText(getAlertAt(position).getDisplayText());
                // Alert text uses a fixed opaque color.
                holder.text.setTextColor(0xff212121);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_calendar_alert, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 marks the add row and 2 an alert; both use the same layout.
        return items.get(position) instanceof String ? -1 : 2;
    }

    public interface OnItemClickListener {

        void onAddClick();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.remove)
        ImageView remove;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.icon)
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The item is read at the row's layout position at tap time.
            if (items.get(getLayoutPosition()) instanceof String) {
                listener.onAddClick();
            } else {
                removeAt(getLayoutPosition());
            }
        }
    }
}

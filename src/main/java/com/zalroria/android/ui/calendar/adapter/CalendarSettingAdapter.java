/*
 * Builds a settings list of switch rows for calendars and tags, separated by String headers and
 * Integer dividers in one untyped list. addShareSection and addTagSection append sections in call
 * order and call no notify method. Tag rows are run against the comma-separated "calTag"
 * preference before being listed. Tapping a row flips both its switch and the CalendarShare's
 * checked flag, then hands every CalendarShare in the list to the listener.
 */
package com.zalroria.android.ui.calendar.adapter;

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
import com.zalroria.android.ui.calendar.model.CalendarShare;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalendarSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnItemClickListener listener;
    /**
     * Mixes String headers, Integer dividers and CalendarShare rows, which getItemViewType tells
     * apart by class.
     */
    private List items = new ArrayList();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Collects the CalendarShare rows of every section, in list order.
     */
    private List<CalendarShare> getShareItems() {
        List<CalendarShare> shares = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof CalendarShare) {
                shares.add(getShareAt(i));
            }
        }
        return shares;
    }

    public void addShareSection(CalendarShare calendar) {
        // Each subsection is added with its header only when non-empty, and no divider is placed
        // between the two.
        if (calendar.getCustomList().size() > 0) {
            items.add(ResUtil.getString(R.string.calendar_setting_custom));
            items.addAll(calendar.getCustomList());
        }
        if (calendar.getShareList().size() > 0) {
            items.add(ResUtil.getString(R.string.calendar_setting_share));
            items.addAll(calendar.getShareList());
        }
    }

    public void addTagSection(List<CalendarShare> tags) {
        if (tags.isEmpty()) {
            return;
        }
        // A divider goes before the tag header, appended as an autoboxed Integer.
        items.add(1);
        items.add(ResUtil.getString(R.string.calendar_setting_tag));
        // The preference value is split on commas into the list each tag is checked against.
        List<String> tagStrings = Arrays.asList(Prefers.getString("calTag").split(","));
        for (CalendarShare tag : tags) {
            // The list stores whatever checkIfNotIn returns for the tag.
            items.add(tag.checkIfNotIn(tagStrings));
        }
        // An unclassified tag, checked the same way, always ends the tag section.
        items.add(CalendarShare.createUnclassifiedTag().checkIfNotIn(tagStrings));
    }

    public CalendarShare getShareAt(int position) {
        return (CalendarShare) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a header, 1 a divider and 2 a switch row.
        return items.get(position) instanceof String ? 0 : items.get(position) instanceof Integer ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                HeaderHolder header = (HeaderHolder) viewHolder;
                header.setText(items.get(position).toString());
                break;
            case 2:
                ViewHolder card = (ViewHolder) viewHolder;
                card.name.setText(getShareAt(position).getText());
                // Switch state is set from the model on each bind, so a recycled row shows its own
                // share's state.
                card.switcher.setChecked(getShareAt(position).isChecked());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return HeaderHolder.create(parent);
            case 1:
                return DividerHolder.create(parent);
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_setting, parent, false));
        }
    }

    public interface OnItemClickListener {

        void onSettingsChanged(List<CalendarShare> shares);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.switcher)
        SwitchCompat switcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            toggleShare(getShareAt(getLayoutPosition()));
        }

        private void toggleShare(CalendarShare share) {
            // performClick toggles the switch on screen, and the next line flips the model to
            // match.
            switcher.performClick();
            share.setChecked(!share.isChecked());
            // Requires a listener to be set; it receives all shares, not just the tapped one.
            listener.onSettingsChanged(getShareItems());
        }
    }
}

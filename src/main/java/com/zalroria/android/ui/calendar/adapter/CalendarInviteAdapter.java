/*
 * Shows invitees grouped under header rows whose text is each invite's reply text, with divider
 * rows between groups, all in one untyped list of String headers, Integer dividers and
 * CalendarInvite rows. addInvite places an invite at the end of its group and creates the group if
 * needed. Tapping an invite removes it, marks it with "DEL" and keeps it in a separate set, so
 * getInvites reports the current invites followed by those removed ones.
 */
package com.zalroria.android.ui.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.holder.DividerHolder;
import com.zalroria.android.custom.recyclerview.holder.HeaderHolder;
import com.zalroria.android.ui.calendar.model.CalendarInvite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CalendarInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Order carries the grouping: each header is followed by its invites up to the next divider.
     */
    private List items = new ArrayList();
    /**
     * Invites removed by a tap; membership follows CalendarInvite's equals and hashCode.
     */
    private HashSet removedInvites = new HashSet();

    public void addInvite(CalendarInvite invite) {
        // A header is added once per reply text. The invite is placed at the end of the group under
        // the header with the same text.
        int index = items.indexOf(invite.getReplyText());
        // The index is read before the header is added, so for a new group it is -1 and the invite
        // is appended straight after its new header.
        addHeader(invite.getReplyText());
        if (index < 0) {
            items.add(invite);
        } else {
            int end = index + 1;
            // Walks past the group's invites; the run ends at a divider, another header or the end
            // of the list.
            while (end < items.size() && items.get(end) instanceof CalendarInvite) {
                end++;
            }
            items.add(end, invite);
        }
        // An invite added again is no longer reported as removed.
        removedInvites.remove(invite);
        notifyDataSetChanged();
    }

    public void addInvites(List<CalendarInvite> invites) {
        for (CalendarInvite invite : invites) {
            // Only invites flagged as new are added.
            if (invite.isNewInvite()) {
                addInvite(invite);
            }
        }
    }

    public boolean containsInvite(CalendarInvite invite) {
        return items.contains(invite);
    }

    public CalendarInvite getInvite(int position) {
        return (CalendarInvite) items.get(position);
    }

    public CalendarInvite toInvite(Object o) {
        return (CalendarInvite) o;
    }

    public List<CalendarInvite> getInvites() {
        List<CalendarInvite> invites = new ArrayList();
        for (Object item : items) {
            if (item instanceof CalendarInvite) {
                invites.add(toInvite(item));
            }
        }
        // Removed invites come after the current ones in HashSet iteration order, and any that
        // were added back are skipped.
        for (CalendarInvite invite : (HashSet<CalendarInvite>) removedInvites) {
            if (!items.contains(invite)) {
                invites.add(invite);
            }
        }
        return invites;
    }

    // A divider precedes every header except the first
    private void addHeader(String text) {
        if (items.contains(text)) {
            return;
        }
        if (items.size() > 0) {
            // The divider is an autoboxed Integer appended to the list, which getItemViewType maps
            // to type 1.
            items.add(1);
        }
        items.add(text);
    }

    private void removeInvite(int position) {
        CalendarInvite invite = getInvite(position);
        // The invite object is changed in place before being kept, so getInvites returns it with
        // this act value.
        invite.setInviteeAct("DEL");
        removedInvites.add(invite);
        // The header and divider stay even when this leaves the group empty.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is a header, 1 a divider and 2 an invite.
        return items.get(position) instanceof String ? 0 : items.get(position) instanceof Integer ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                HeaderHolder header = (HeaderHolder) viewHolder;
                header.setText(items.get(position).toString());
                break;
            // Type 1 dividers fall through with nothing to bind.
            case 2:
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.name.setText(getInvite(position).getInviteeName());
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
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_calendar_invite, parent, false));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Any tap on an invite row removes it.
            removeInvite(getLayoutPosition());
        }
    }
}

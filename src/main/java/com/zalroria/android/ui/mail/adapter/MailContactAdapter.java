/*
 * Builds a flat contact list in which each group header is a ContactPerson with node type "group".
 * The contacts of that group follow the header. addedGroups makes sure each group name gets one
 * header until clear runs. Headers use HeaderHolder and contacts use a check box row. A tap
 * toggles the contact's selection, tells the listener and redraws the row.
 */
package com.zalroria.android.ui.mail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.holder.HeaderHolder;
import com.zalroria.android.ui.contact.model.ContactPerson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MailContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContactPerson> items = new ArrayList<>();
    /**
     * Group names that already have a header row in items.
     */
    private HashSet<String> addedGroups = new HashSet<>();
    private OnItemClickListener listener;

    /**
     * No notify call happens here, nor in addWebMail or clear, so the view shows these changes
     * only after a later notify.
     */
    public void addPerson(String groupName, ContactPerson person) {
        addGroupHeader(groupName);
        items.add(person);
    }

    public void addWebMail(List<ContactPerson> mailAccounts) {
        // An empty list adds nothing, not even the header.
        if (mailAccounts.isEmpty()) {
            return;
        }

        addGroupHeader("webMail");
        this.items.addAll(mailAccounts);

    }

    public void addGroupHeader(String groupName) {
        // A repeated name is skipped, so a later person joins the existing group without a second
        // header.
        if (addedGroups.contains(groupName)) {
            return;
        }

        ContactPerson person = new ContactPerson();
        person.setNodeType("group");
        person.setDisplayName(groupName);
        items.add(person);
        addedGroups.add(groupName);
    }

    public void addAll(List<ContactPerson> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        addedGroups.clear();
    }

    public List<ContactPerson> getItems() {
        return items;
    }

    public void filterAndAdd(List<ContactPerson> items, String query) {
        // Group entries in the input are skipped, and matching contacts are appended after the
        // existing items.
        for (ContactPerson item : items) {

            if (item.isGroup()) {
                continue;
            }

            if (matches(item, query)) {
                this.items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private boolean matches(ContactPerson contactPerson, String query) {
        // The match is a case-sensitive substring test, so an empty query matches every contact. A
        // null email or display name throws NullPointerException.
        return contactPerson.getEmail().contains(query) || contactPerson.getDisplayName().contains(query);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Group entries get type 0, and every other entry gets type 2.
        return items.get(position).isGroup() ? 0 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactPerson person = items.get(position);
        int type = getItemViewType(position);

        if (type == 0) {
            ((HeaderHolder) holder).setText(person.getDisplayName());
        } else if (type == 2) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.check.setChecked(person.getSelected());
            viewHolder.name.setText(person.getDisplayName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets a check box row.
        return viewType != 0 ? new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mail_contact, parent, false)) : HeaderHolder.create(parent);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.check)
        CheckBox check;
        @BindView(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ContactPerson contactPerson = items.get(getLayoutPosition());
            // Flips the stored flag before notifying, so the listener sees the new state. The
            // listener must be set before the first tap.
            contactPerson.setSelected(!contactPerson.getSelected());
            listener.onItemClick(contactPerson);
            notifyItemChanged(getLayoutPosition());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ContactPerson item);
    }

}

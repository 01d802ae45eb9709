/*
 * Renders a contact node as a row with a name, an expand icon shown only for groups, and an
 * optional checkbox, and routes its events by the contact mode given at construction. Clicking the
 * icon asks the fragment for the node's children and toggles expansion. The checkbox is shown only
 * when isCheckable allows it, and depending on mode it adds a mail recipient, updates the invite
 * view, or loads or toggles the children. When the product locks groups, group rows hide the
 * checkbox and ignore icon clicks.
 */
package com.zalroria.android.ui.contact.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.MailToActivity;
import com.zalroria.android.utils.ResUtil;
import com.ismaeltoe.FlowLayout;
import com.unnamed.b.atv.model.TreeNode;

public class GroupHolder extends TreeNode.BaseNodeViewHolder<ContactPerson> {
    private LayoutInflater inflater;
    private Activity mContext;
    private ContactFragment fragment;
    private int mode;
    private FlowLayout flowLayout;
    private ViewGroup parent;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(androidx.media.R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;

    private boolean isInviteMode() {
        return ContactMode.isInviteMode(mode);
    }

    private boolean isInviteToCallMode() {
        return mode == ContactMode.INVITE_TO_CALL;
    }

    private boolean isMailMode() {
        return ContactMode.isMailMode(mode);
    }

    private boolean isSelectMode() {
        return ContactMode.isSelectMode(mode);
    }

    private void onIconClick(ContactPerson personItem, TreeNode node, View v) {
        // Locked groups cannot be expanded, which matches createNodeView hiding their checkbox.
        if (Product.isGroupLocked() && personItem.isGroup()) return;
        fragment.loadChildren(personItem.getId(), node);
        getTreeView().toggleNode(node);
    }

    private void onCheckChanged(ContactPerson personItem, TreeNode node, CompoundButton buttonView, boolean isChecked) {
        // A hidden checkbox can still change state through setChecked from code, and that change
        // is handled as an icon click, so the node expands or collapses instead of acting on a
        // selection.
        if (check.getVisibility() == View.GONE) {
            icon.performClick();
            return;
        }

        // Exactly one action runs. Mail mode casts the activity to MailToActivity, so this holder
        // must be built with that activity in mail mode. Invite-to-call updates the invite view
        // inside flowLayout. Every other mode passes the checked state to the fragment to load or
        // toggle the group's children.
        if (isMailMode()) {
            ((MailToActivity) mContext).addContactRecipient(personItem, isChecked);
        } else if (isInviteToCallMode()) {
            InviteView.getInstance().updatePerson(flowLayout, personItem, isChecked);
        } else {
            fragment.loadOrToggleChildren(personItem.getId(), node, isChecked);
        }
    }

    /**
     * Example: in mail mode a row whose email is "a@b" is checkable whether or not it is a group;
     * in invite or select mode only rows whose node type is "group" are.
     */
    private boolean isCheckable(ContactPerson personItem) {
        boolean mailCheckable = isMailMode() && personItem.hasEmail();
        boolean inviteCheckable = isInviteMode() && personItem.isGroup();
        boolean selectCheckable = isSelectMode() && personItem.isGroup();
        return mailCheckable || inviteCheckable || selectCheckable;
    }

    @Override
    public void toggle(boolean active) {
        name.setTypeface(active ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        name.setTextColor(ResUtil.getColor(active ? R.color.accent : R.color.grey_900));
    }

    @Override
    public View createNodeView(TreeNode node, final ContactPerson personItem) {
        View v = inflater.inflate(R.layout.adapter_contact_group, parent, false);
        ButterKnife.bind(this, v);

        boolean show = isCheckable(personItem);
        name.setText(personItem.getDisplayName());
        icon.setVisibility(personItem.isGroup() ? View.VISIBLE : View.GONE);
        check.setVisibility(show ? View.VISIBLE : View.GONE);

        if (Product.isGroupLocked() && personItem.isGroup()) {
            check.setVisibility(View.GONE);
        }

        icon.setOnClickListener(iconView -> onIconClick(personItem, node, iconView));
        check.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(personItem, node, buttonView, isChecked));

        return v;
    }

    public GroupHolder(Activity context, ContactFragment fragment, ViewGroup parent, FlowLayout flowLayout, int mode) {
        super(context);
        inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.fragment = fragment;
        this.flowLayout = flowLayout;
        this.parent = parent;
        this.mode = mode;
    }
}

/*
 * Renders a person node as a row with photo, label, optional department and title, and a checkbox
 * whose visibility depends on mode and on whether the row is the current user. Checking the box
 * stores the selection on the tree node. Then, for each matching mode, it adds a mail recipient,
 * updates the invite view, or in select and search mode either toggles the contact in a forward
 * activity or updates the invite view with no layout. toggleSelectionMode restores the checkbox
 * from the node's stored selection. Photos go through the shared PhotoLoader queue.
 */
package com.zalroria.android.ui.contact.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.ChatForwardActivity;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.helper.PhotoLoader;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.MailToActivity;
import com.ismaeltoe.FlowLayout;
import com.unnamed.b.atv.model.TreeNode;

public class PersonHolder extends TreeNode.BaseNodeViewHolder<ContactPerson> {
    private Activity mContext;
    private LayoutInflater inflater;
    private ViewGroup parent;
    private FlowLayout flowLayout;
    private int mode;
    private boolean showOu;
    private boolean showSelf;

    @BindView(R.id.check)
    CheckBox check;
    @BindView(androidx.media.R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ou)
    TextView ou;
    @BindView(androidx.media.R.id.title)
    TextView title;

    private boolean isInviteMode() {
        return ContactMode.isInviteMode(mode);
    }

    private boolean isMailSelectable(ContactPerson personItem) {
        return (ContactMode.isMailMode(mode) && personItem.hasEmail());
    }

    private boolean isSelectOrSearchMode() {
        return ContactMode.isSelectMode(mode) || ContactMode.isSearchMode(mode);
    }

    /**
     * Used only for the user's own row: showSelf or a mailable address decides whether its
     * checkbox shows.
     */
    private boolean shouldShowCheck(ContactPerson personItem) {
        return showSelf || isMailSelectable(personItem);
    }

    private void onCheckChanged(TreeNode treeNode, ContactPerson personItem, CompoundButton buttonView, boolean isChecked) {

        // Changes to a hidden checkbox, such as setChecked from toggleSelectionMode, are dropped,
        // so the node selection and recipients stay as they were.
        if (check.getVisibility() == View.GONE) {
            return;
        }

        // Kept on the node so that toggleSelectionMode can restore the checkbox from it later.
        treeNode.setSelected(isChecked);

        // These are separate ifs, not else-ifs, so every check that passes runs its action.
        if (isMailSelectable(personItem)) {
            ((MailToActivity) mContext).addContactRecipient(personItem,isChecked);
        }

        if (isInviteMode()) {
            InviteView.getInstance().updatePerson(flowLayout, personItem, isChecked);
        }

        if (isSelectOrSearchMode()) {
            // toggleContact receives no checked state. Other activities update the invite view
            // with a null layout instead.
            if (mContext instanceof ChatForwardActivity) {
                ((ChatForwardActivity) mContext).toggleContact(personItem);
            } else {
                InviteView.getInstance().updatePerson(null,personItem,isChecked);
            }
        }
    }

    private void loadPhoto(String ldapPhoto) {
        // A missing photo also arrives here as "", and it sets the head drawable directly without
        // queuing a load.
        if (TextUtils.isEmpty(ldapPhoto)) {
            icon.setImageResource(R.drawable.ic_head);
        } else {
            PhotoLoader.getInstance().load(mContext, ldapPhoto, icon);
        }
    }

    @Override
    public void toggleSelectionMode(boolean editModeEnabled) {
        check.setChecked(mNode.isSelected());
    }

    @Override
    public View createNodeView(TreeNode node, final ContactPerson personItem) {
        View v = inflater.inflate(R.layout.adapter_contact_person, parent, false);
        ButterKnife.bind(this, v);

        // Example: in a mode that is not invite, select, search or mail, a row with an email gets
        // no checkbox, unless it is the user's own row and showSelf is set.
        if (isInviteMode() || isSelectOrSearchMode() || isMailSelectable(personItem)) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }

        // The user's own row shows a checkbox only when showSelf is set or it has an email in mail
        // mode.
        if (personItem.isSelf()) {
            check.setVisibility(shouldShowCheck(personItem) ? View.VISIBLE : View.GONE);
        }

        // The ou view is only ever made visible here, so rows without a department keep the
        // visibility set by the layout.
        if (showOu && personItem.hasDeptDesc()) {
            ou.setVisibility(View.VISIBLE);
            ou.setText(personItem.getDeptDesc());
        }

        loadPhoto(personItem.getLdapPhoto());

        name.setText(personItem.getFullLabel());

        // getTitle returns trimmed text, so a title made only of spaces leaves the title view as
        // the layout set it.
        if (!personItem.getTitle().isEmpty()) {
            title.setText("(" + personItem.getTitle() + ")");
        }

        check.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(node, personItem, buttonView, isChecked));
        return v;
    }

    public PersonHolder(Activity context, ViewGroup parent, FlowLayout flowLayout, int mode, boolean showSelf, boolean showOu) {
        super(context);
        inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        this.parent = parent;
        this.flowLayout = flowLayout;
        this.showOu = showOu;
        this.showSelf = showSelf;
        this.mode = mode;
    }
}

/*
 * Manages the recipients list for composing a mail as one flat list of MailTo entries. View type 0
 * is a To, Cc or Bcc section header with an input field, and view type 2 is a recipient row with a
 * drag handle. A recipient's category is the string resource id of its section header. Adding,
 * typing, dragging and editing all change items in place and then notify the RecyclerView.
 * joinAddressesByType reads categories back to build per-section address strings. The constructor
 * requires the drag listener to be a MailToFragment, whose activity is used as the dialog context.
 */
package com.zalroria.android.ui.mail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.impl.ItemMoveListener;
import com.zalroria.android.custom.recyclerview.impl.StartDragListener;
import com.zalroria.android.custom.recyclerview.impl.ViewHolderSelector;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.ui.mail.fragment.MailToFragment;
import com.zalroria.android.ui.mail.model.MailTo;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MailToAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemMoveListener {
    private Context context;
    private StartDragListener dragListener;
    /**
     * Starts as the three headers To, Cc and Bcc at indexes 0, 1 and 2; the fixed-index insert
     * methods below depend on that order.
     */
    private List items = new ArrayList<>();

    public class HeaderHolder extends RecyclerView.ViewHolder implements TextView.OnEditorActionListener {
        @BindView(R.id.text) TextView text;
        @BindView(R.id.edit) EditText edit;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            edit.setOnEditorActionListener(this);
        }

        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false for other actions lets the EditText apply its default handling.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }

            String address = edit.getText().toString().trim();
            // The field is cleared before any insert, so a duplicate or rejected address is
            // cleared as well.
            edit.setText("");

            submitRecipient(address);
            return true;
        }

        private void insertRecipientAfter(String address) {
            MailTo to   = new MailTo();
            // parseAddress splits the input; its first part becomes the display name and its
            // second part becomes the address.
            to.setName(MailUtil.parseAddress(address).first);
            to.setAddress(MailUtil.parseAddress(address).second);
            // The new recipient takes the category of this header, so it belongs to the section it
            // was typed into.
            to.setCategory(((MailTo) items.get(getLayoutPosition())).getCategory());

            // Inserts directly below the header, so the most recently typed address appears first
            // in its section.
            items.add(getLayoutPosition() + 1, to);
            notifyItemInserted(getLayoutPosition() + 1);
        }

        private void submitRecipient(String address) {
            // Pressing Done on an empty field only hides the keyboard.
            if (address.isEmpty()) {
                Utils.hideKeyboard(edit);
            } else if (indexOfAddress(address) != -1) {
                Utils.showToast(R.string.error_mail_to_add);
            } else {
                insertRecipientAfter(address);
            }
        }
    }

    /**
     * Compares the address, case-insensitively, against both the name and the address of each item
     * in turn, and returns the first matching index or -1 if none match.
     */
    private int indexOfAddress(String address) {
        for (int i = 0; i < items.size(); i++) {
            if (((MailTo) items.get(i)).getName().toLowerCase()
                    .equals(address.toLowerCase())
                    || ((MailTo) items.get(i)).getAddress().toLowerCase()
                            .equals(address.toLowerCase())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * type is a category string resource id. Each matching recipient contributes getFullAddress()
     * followed by a semicolon, so two matches give "x;y;" with a trailing separator, and no match
     * gives an empty string.
     */
    public String joinAddressesByType(int type) {
        StringBuilder builder = new StringBuilder();

        for (MailTo item : (List<MailTo>) items) {
            if (item.getViewType() == 2 && item.getCategory() == type) {
                builder.append(item.getFullAddress()).append(";");
            }
        }

        return builder.toString();
    }

    public void removeContact(ContactPerson contact) {
        int index = indexOfAddress(contact.getEmail());
        if (index == -1) {
            return;
        }

        // Only the first matching entry is removed.
        items.remove(index);
        notifyItemRemoved(index);
    }

    @Override public void onItemMove(int fromPos, int toPos) {
        // Adjacent swaps shift the item one step at a time; moving from 4 to 1 swaps (4,3), (3,2)
        // and (2,1), and every item in between moves down by one.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(items, i, i - 1);
            }
        }

        // The moved item takes over the category of the entry above it
        int type = ((MailTo) items.get(toPos - 1)).getCategory();
        ((MailTo) items.get(toPos)).setCategory(type);

        // toPos must be at least 1, since index 0 has no entry above it.
        notifyItemMoved(fromPos, toPos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements ViewHolderSelector {
        @BindView(R.id.text)   TextView    text;
        @BindView(R.id.handle) ImageButton handle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * While a row is being dragged its background is transparent; when the drag is cleared it
         * returns to opaque light grey.
         */
        @Override public void onViewHolderSelected() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override public void onViewHolderCleared() {
            itemView.setBackgroundColor(0xffe0e0e0);
        }

        /**
         * Starts a drag as soon as the handle is pressed. Returning false leaves the touch event
         * unconsumed.
         */
        @OnTouch(R.id.handle) public boolean onTouch(MotionEvent event) {
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                dragListener.onStartDrag(this);
            }

            return false;
        }

        @OnClick(R.id.remove) public void onRemove() {
            // A negative adapter position means the row is no longer in the adapter, for example
            // during a removal, so the tap is ignored.
            if (getAdapterPosition() < 0) {
                return;
            }

            items.remove(getAdapterPosition());
            notifyItemRemoved(getAdapterPosition());
        }

        @OnClick(R.id.edit) public void onEdit() {
            // The dialog is pre-filled with the current address and accepts 1 to 60 characters.
            MailTo to = (MailTo) items.get(getAdapterPosition());

            new MaterialDialog.Builder(context)
                .title(R.string.edit_mail_address)
                .negativeText(R.string.dialog_negative)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .inputRange(1, 60)
                .input(null, to.getAddress(),
                    (dialog, input) -> updateAddress(to, dialog, input))
                .show();
        }

        /**
         * Changes the same MailTo object already held in items, so no list update is needed beyond
         * redrawing this row.
         */
        private void updateAddress(MailTo to, MaterialDialog dialog, CharSequence input) {
            to.setName(MailUtil.parseAddress(input.toString()).first);
            to.setAddress(MailUtil.parseAddress(input.toString()).second);

            notifyItemChanged(getAdapterPosition());
        }
    }

    @Override public int getItemViewType(int position) {
        return ((MailTo) items.get(position)).getViewType();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MailTo item = (MailTo) items.get(position);

        // Only headers and recipient rows are filled in; any other view type is left as inflated.
        switch (getItemViewType(position)) {
            case 0:
                ((HeaderHolder) holder).text.setText(item.getLabel());
                ((HeaderHolder) holder).edit.setHint(item.getHint());
                break;
            case 2:
                ((ViewHolder) holder).text.setText(item.getName());
                break;
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        switch (viewType) {
            // Any unknown view type is given the recipient row layout.
            default:
            case 2:
                v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_mail_to, parent, false);

                return new ViewHolder(v);

            case 0:
                v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_mail_to_header, parent, false);

                return new HeaderHolder(v);
        }
    }

    public void addToRecipient(String address) {
        MailTo to = new MailTo();
        to.setViewType(2);
        to.setCategory(R.string.edit_mail_to);
        to.setName(MailUtil.parseAddress(address).first);
        to.setAddress(MailUtil.parseAddress(address).second);

        // Index 1 is directly below the To header when the list starts with it.
        items.add(1, to);
        notifyDataSetChanged();
    }

    public void addToContact(ContactPerson contact) {
        // Removes the first entry matching the email. If a second match remains, the method
        // returns without adding, so a contact already listed twice is reduced to one entry and
        // none is added.
        removeContact(contact);
        if (indexOfAddress(contact.getEmail()) != -1) {
            return;
        }

        MailTo to = new MailTo();
        to.setViewType(2);
        to.setCategory(R.string.edit_mail_to);
        to.setName(contact.getDisplayName());
        to.setAddress(contact.getEmail());

        items.add(1, to);
        notifyItemInserted(1);
    }

    public void addCcRecipient(String address) {
        MailTo to = new MailTo();
        to.setViewType(2);
        to.setCategory(R.string.edit_mail_cc);
        to.setName(MailUtil.parseAddress(address).first);
        to.setAddress(MailUtil.parseAddress(address).second);

        // With the starting headers [To, Cc, Bcc], index 2 puts the new entry right after Cc,
        // giving [To, Cc, new, Bcc].
        items.add(2, to);
        notifyDataSetChanged();
    }

    public void addCcContact(ContactPerson contact) {
        // Same removal and duplicate check as addToContact, but the new entry gets the Cc
        // category.
        removeContact(contact);
        if (indexOfAddress(contact.getEmail()) != -1) {
            return;
        }

        MailTo to = new MailTo();
        to.setViewType(2);
        to.setCategory(R.string.edit_mail_cc);
        to.setName(contact.getDisplayName());
        to.setAddress(contact.getEmail());

        items.add(1, to);
        notifyItemInserted(1);
    }

    public void addBccRecipient(String address) {
        MailTo to = new MailTo();
        to.setViewType(2);
        to.setCategory(R.string.edit_mail_bcc);
        to.setName(MailUtil.parseAddress(address).first);
        to.setAddress(MailUtil.parseAddress(address).second);

        // With the starting headers, index 3 puts the new entry right after Bcc, at the end of the
        // list.
        items.add(3, to);
        notifyDataSetChanged();
    }

    public void addBccContact(ContactPerson contact) {
        removeContact(contact);
        if (indexOfAddress(contact.getEmail()) != -1) {
            return;
        }

        MailTo to = new MailTo();
        to.setViewType(2);
        to.setCategory(R.string.edit_mail_bcc);
        to.setName(contact.getDisplayName());
        to.setAddress(contact.getEmail());

        items.add(1, to);
        notifyItemInserted(1);
    }

    /**
     * Appends without notifying; callers such as initHeaders must call a notify method afterwards.
     */
    public void addHeader(int title) {
        MailTo to = new MailTo();
        to.setViewType(0);
        to.setCategory(title);

        items.add(to);
    }

    private void initHeaders() {
        addHeader(R.string.edit_mail_to);
        addHeader(R.string.edit_mail_cc);
        addHeader(R.string.edit_mail_bcc);

        notifyDataSetChanged();
    }

    public MailToAdapter(StartDragListener dragListener) {
        // Throws ClassCastException if dragListener is not a MailToFragment.
        this.context = ((MailToFragment) dragListener).getActivity();
        this.dragListener = dragListener;

        initHeaders();
    }
}

/*
 * Backs a paged, selectable mail list for one folder. setData takes each page, records the paging
 * state and runs the page through addItems, which may collapse a mail into existing rows as a
 * reply when reply collapsing is on. It then sorts the list by date. Rows can be selected, flagged
 * read or unread, removed, or hidden and later restored through restoreHidden. Hidden mails keep
 * their former positions so that they can be reinserted where they were. The items, selected and
 * hidden lists must stay consistent, because every row update looks up a mail's position with
 * indexOf on items.
 */
package com.zalroria.android.ui.mail.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.custom.recyclerview.impl.ItemDismissListener;
import com.zalroria.android.ui.mail.MailUtil;
import com.zalroria.android.ui.mail.model.MailBean;
import com.zalroria.android.ui.mail.model.MailFolder;
import com.zalroria.android.ui.mail.model.MailList;
import com.zalroria.android.utils.ResUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MailAdapter extends LoadAdapter implements ItemDismissListener {
    /**
     * Decides which name is shown and which name feeds the head icon. Sent folders show the
     * recipient, and all others show the sender.
     */
    private final MailFolder folder;
    private final Callback callback;
    private final Drawable doneIcon;
    /**
     * Holds the mails the user has marked. bindItem and getHeadIcon read it on every bind to
     * choose the check icon and the selected state.
     */
    private final List<MailBean> selected = new ArrayList<>();
    /**
     * Mails taken out of items by hideItem. Each keeps its former index, and the most recently
     * hidden mail is first, so restoreHidden can put them back in reverse order of hiding.
     */
    private final List<MailBean> hidden = new ArrayList<>();
    /**
     * First-reference keys already seen in this list. clear empties it, so collapsing starts fresh
     * after a reset.
     */
    private final HashSet<String> seenKeys = new HashSet<>();
    // holds MailBean entries and the Integer footer marker
    private final List items = new ArrayList<>();
    private final int pageSize = 40;
    /**
     * Set only from a non-empty page in setData. When false, isLastPage reports true.
     */
    private boolean hasNextPage;
    private String lastId;

    public MailAdapter(Callback callback, MailFolder folder) {
        this.callback = callback;
        this.folder = folder;
        doneIcon = ResUtil.getDrawable(R.drawable.ic_action_done, 40);
    }

    public String getFolderName() {
        return folder.getFolderName();
    }

    public MailBean getItem(int position) {
        // The cast throws ClassCastException if the position holds the Integer footer marker
        // rather than a mail.
        return (MailBean) items.get(position);
    }

    public MailBean castItem(Object item) {
        return (MailBean) item;
    }

    public String getLastId() {
        // A null or empty id both come back as "".
        return TextUtils.isEmpty(lastId) ? "" : lastId;
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public boolean isLastPage() {
        return !hasNextPage;
    }

    /**
     * Collects getUid() of every selected mail and sets its flag from read. The selection itself is
     * left as it is.
     */
    public List<String> takeSelectedIds(boolean read) {
        // setBeanFlag skips any selected mail that is no longer in items, but its uid is still
        // returned.
        List<String> ids = new ArrayList<>();
        for (MailBean mail : selected) {
            ids.add(mail.getUid());
            setBeanFlag(mail, read);
        }
        return ids;
    }

    public List<String> takeSelectedUidsAndRemove() {
        List<String> uids = new ArrayList<>();
        for (MailBean mail : selected) {
            // Uids of collapsed replies are returned along with the mail's own uid. The selection
            // is not cleared here, so it still holds the removed mails.
            uids.addAll(mail.getUidsWithReplies());
            removeBean(mail);
        }
        return uids;
    }

    public void clearFlagById(String id) {
        // The lookup finds a row only if MailBean equality treats a bean made by ofUid as equal to
        // the stored mail. Otherwise index is -1 and nothing changes.
        int index = items.indexOf(MailBean.ofUid(id));
        if (index == -1) {
            return;
        }
        getItem(index).setNewMail(false);
        notifyItemChanged(index);
    }

    public void hideById(String id) {
        // An unknown id gives index -1, which hideItem ignores.
        hideItem(items.indexOf(MailBean.ofUid(id)));
    }

    /**
     * Drops hidden mails whose getUid() is in ids, so restoreHidden will not reinsert them.
     */
    public void removeHidden(List<String> ids) {
        Iterator<MailBean> iterator = hidden.iterator();
        while (iterator.hasNext()) {
            // Each hidden mail's uid is compared with every id in the list.
            MailBean mail = iterator.next();
            for (String id : ids) {
                if (mail.getUid().equals(id)) {
                    iterator.remove();
                }
            }
        }
    }

    public void toggleSelected(MailBean mail) {
        if (selected.contains(mail)) {
            selected.remove(mail);
        } else {
            selected.add(mail);
        }
        // The flip is marked pending for both select and deselect, and the row is then redrawn.
        mail.setFlipPending(true);
        notifyItemChanged(items.indexOf(mail));
    }

    /**
     * Inserting in stored order rebuilds the original order. For example, hide a2 from a0 to a7 at
     * index 2, then a6, which is now at index 5, and hidden becomes [a6@5, a2@2]. Inserting a6 at
     * 5 and then a2 at 2 gives a0 to a7 again.
     */
    public void restoreHidden() {
        for (MailBean mail : hidden) {
            items.add(mail.getIndex(), mail);
        }
        notifyDataSetChanged();
        hidden.clear();
    }

    @Override
    public void onItemDismiss(int position) {
        // The callback runs while the mail is still at position, before hideItem removes it.
        callback.onSwiped(getItem(position));
        hideItem(position);
    }

    @Override
    public void addFooter() {
        // The Integer 3 marks the footer row and is appended after the last mail.
        items.add(3);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void clear() {
        // After a reset, getLastId gives "" and isLastPage is true again.
        lastId = null;
        hasNextPage = false;
        items.clear();
        hidden.clear();
        seenKeys.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mail, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MailBean mail = castItem(item);
        // The animation runs on the head view before its drawable is replaced below.
        mail.animateIn(viewHolder.head);
        // Must come before getHeadIcon, which reads isSelected to choose between the check icon
        // and the text icon.
        mail.setSelected(selected.contains(mail));
        viewHolder.head.setImageDrawable(getHeadIcon(mail));
        viewHolder.name.setText(mail.getDisplayName(folder));
        viewHolder.name.setTextColor(mail.getTextColor());
        viewHolder.date.setText(mail.getFormattedDate());
        viewHolder.date.setTextColor(mail.getTextColor());
        viewHolder.subject.setText(mail.getDisplaySubject());
        viewHolder.subject.setTextColor(mail.getTextColor());
        // getPlain() must not be null, because trim would throw.
        viewHolder.plain.setText(mail.getPlain().trim());
        viewHolder.attach.setColorFilter(mail.getTextColor());
        viewHolder.plain.setVisibility(mail.getPlainVisibility());
        viewHolder.attach.setVisibility(mail.isAttached() ? View.VISIBLE : View.GONE);
        // The row's selected state follows the selected list, so a recycled view does not keep the
        // state of a previous mail.
        holder.itemView.setSelected(selected.contains(mail));
    }

    /**
     * Null data is ignored. An empty page leaves hasNextPage and lastId untouched.
     */
    public void setData(MailList data) {
        if (data == null) {
            return;
        }

        if (data.getBeans().size() > 0) {
            hasNextPage = data.isShowNext();
            // The uid of the last mail in the page becomes what getLastId returns.
            lastId = ((MailBean) data.getBeans().get(data.getBeans().size() - 1)).getUid();
        }

        try {
            // The footer is removed only when the list has entries, and always before the new
            // mails are appended and sorted.
            if (!items.isEmpty()) {
                removeFooter();
            }

            addItems(data.getBeans());
            // The whole list is re-sorted, not just the new page, so older rows can change
            // position.
            MailBean.Sorter.sortByDate(items);
        } catch (Exception ex) {
            // Any exception is only printed. The list may then hold the new mails without their
            // sort.
            ex.printStackTrace();
        }
    }

    /**
     * With MailUtil.isMailCollapseEnabled() false, every mail is appended unchecked. Otherwise a
     * mail with references records its first reference the first time; later mails with a seen key
     * go to updateDuplicates instead of the list. Message ids are only looked up, so they match only
     * keys added from first references.
     */
    private void addItems(List<MailBean> items) {
        if (!MailUtil.isMailCollapseEnabled()) {
            this.items.addAll(items);
            return;
        }

        for (MailBean item : items) {

            if (item.hasReferences()) {
                if (seenKeys.contains(item.getFirstReference())) {
                    updateDuplicates(item);
                    continue;
                }

                if (!seenKeys.add(item.getFirstReference())) {
                    continue;
                }

            } else {
                if (seenKeys.contains(item.getMessageId())) {
                    updateDuplicates(item);
                    continue;
                }
            }

            // Reached by the first mail of each reference thread and by mails without references
            // whose message id is not among the recorded keys.
            this.items.add(item);
        }
    }

    private void updateDuplicates(MailBean item) {
        for (Object i : items) {

            // The footer marker is skipped because castItem would throw on an Integer.
            if (i instanceof Integer) {
                continue;
            }

            // The incoming mail is passed to addReply on every mail row in the list.
            castItem(i).addReply(item);
        }
    }

    private void refreshBean(MailBean mail) {
        // Clears the bean's own selected flag. The caller updates the selected list.
        mail.setSelected(false);
        mail.setFlipPending(true);
        notifyItemChanged(items.indexOf(mail));
    }

    public void clearSelection() {
        // Each mail is redrawn before the list is emptied. Clearing first would leave nothing to
        // iterate.
        for (MailBean mailBean : selected) {
            refreshBean(mailBean);
        }
        selected.clear();
    }

    private Drawable getHeadIcon(MailBean mail) {
        // The size 40 matches the size of doneIcon, so both icons render alike.
        return mail.isSelected() ? doneIcon : ResUtil.createTextDrawable(folder.isSent() ? mail.getTo() : mail.getFromName(), 40);
    }

    private void setBeanFlag(MailBean mail, boolean read) {
        int index = items.indexOf(mail);
        if (index == -1) {
            return;
        }
        // The new-mail flag is the inverse of read. true marks the row read, and false marks it
        // new again.
        getItem(index).setNewMail(!read);
        notifyItemChanged(index);
    }

    private void removeBean(MailBean mail) {
        int index = items.indexOf(mail);
        if (index == -1) {
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
    }

    public List takeSelectedUidsAndHide() {
        List<String> uids = new ArrayList<>();
        for (MailBean mail : selected) {
            uids.addAll(mail.getUidsWithReplies());
            // Unlike takeSelectedUidsAndRemove, this moves mails into hidden, so restoreHidden can
            // bring them back unless removeHidden drops them first.
            hideBean(mail);
        }
        return uids;
    }

    private void hideBean(MailBean mail) {
        hideItem(items.indexOf(mail));
    }

    private void hideItem(int index) {
        if (index == -1) {
            return;
        }
        MailBean mail = getItem(index);
        // The index is saved before removal, so restoreHidden reinserts the mail at the slot it
        // left.
        mail.setIndex(index);
        // Adding at the front is what lets restoreHidden undo hides in reverse order.
        hidden.add(0, mail);
        items.remove(index);
        notifyItemRemoved(index);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.attach)
        ImageView attach;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.plain)
        TextView plain;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // head is registered separately so that onClick can tell a tap on the icon from a tap
            // on the row.
            head.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the head is an ImageView with this listener, so an icon tap asks for a mark and
            // any other tap opens the mail.
            if (v instanceof ImageView) {
                callback.onMarkRequested(getItem(getLayoutPosition()));
            } else {
                callback.onItemClick(getItem(getLayoutPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            callback.onMarkRequested(getItem(getLayoutPosition()));
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        }
    }

    /**
     * Implemented by the screen that owns the list. Each method receives the mail at the tapped or
     * swiped row.
     */
    public interface Callback {
        void onItemClick(MailBean mail);

        void onMarkRequested(MailBean mail);

        void onSwiped(MailBean mail);
    }
}

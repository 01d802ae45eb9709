/*
 * Supplies the tabs of a chat pager. Tab titles and icons come from resource arrays chosen by two
 * things: whether the bot setting is on and whether the screen is in forward mode. Each tab's
 * fragment is chosen by comparing its title with known tab-name strings. Each tab uses a custom
 * layout with an icon and an unread badge; refreshUnreadCounts fills the badge counts from
 * preferences. Titles are loaded only in the constructor, so the bot setting is read only when the
 * adapter is created.
 */
package com.zalroria.android.ui.chat.adapter;

import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.App;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.fragment.ChatContactFragment;
import com.zalroria.android.ui.chat.fragment.ChatGroupFragment;
import com.zalroria.android.ui.chat.fragment.ChatLineFragment;
import com.zalroria.android.ui.chat.fragment.ChatMentionFragment;
import com.zalroria.android.ui.chat.fragment.ChatRecentFragment;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;

public class ChatPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    private CharSequence[] titles;
    private int[] unreadCounts;
    /**
     * Selects the forward variants of the title and icon arrays and is passed on to the fragments
     * that accept it.
     */
    private final boolean forward;


    public ChatPagerAdapter(FragmentManager fm, boolean forward) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page's fragment reaches
        // RESUMED; the others stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.forward = forward;
        loadTitles();
    }

    private void loadTitles() {
        if (Setting.isBotEnabled()) {
            titles = ResUtil.getStringArray(forward ? R.array.tab_chat_forward_bot : R.array.tab_chat_bot);
            // One unread slot per title, all starting at 0, so every badge stays hidden until
            // refreshUnreadCounts runs.
            unreadCounts = new int[titles.length]; // zeros
            return;
        }
        titles = ResUtil.getStringArray(forward ? R.array.tab_chat_forward : R.array.tab_chat);
        unreadCounts = new int[titles.length]; // zeros
    }

    public boolean isContactTab(int p) {
        // Tabs are identified by title text, not by position, so each title array must use exactly
        // these strings.
        return titles[p].toString().equals(ResUtil.getString(R.string.chat_tab_contact));
    }

    private boolean isTopicTab(int p) {
        return titles[p].toString().equals(ResUtil.getString(R.string.chat_tab_topic));
    }

    private boolean isLineTab(int p) {
        return titles[p].toString().equals(ResUtil.getString(R.string.chat_tab_line));
    }

    private boolean isRoomTab(int p) {
        return titles[p].toString().equals(ResUtil.getString(R.string.chat_tab_room));
    }

    private int getIconArrayId() {
        if (Setting.isBotEnabled()) {
            return forward ? R.array.tab_chat_forward_icon_bot : R.array.tab_chat_icon_bot;
        }
        return forward ? R.array.tab_chat_forward_icon : R.array.tab_chat_icon;
    }

    private View createTabView(ViewGroup parent, int p) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tab_chat, parent, false);
        // The icon array must list its icons in the same order as the title array; entry p is this
        // tab's icon, and a missing entry yields 0, which sets no image.
        TypedArray ta = App.getInstance().getResources().obtainTypedArray(getIconArrayId());

        ImageView icon = v.findViewById(androidx.media.R.id.icon);
        TextView unread = v.findViewById(R.id.unread);
        // Example: a count of 150 shows as 99+, 7 shows as 7, and 0 hides the badge.
        unread.setText(unreadCounts[p] > 99 ? "99+" : String.valueOf(unreadCounts[p]));
        unread.setVisibility(unreadCounts[p] > 0 ? View.VISIBLE : View.GONE);

        icon.setImageResource(ta.getResourceId(p, 0));
        // A TypedArray must be recycled after use; here it is released once the icon id has been
        // read.
        ta.recycle();
        return v;
    }

    @Override
    public void tabUnselected(View v) {
        v.setSelected(false);
    }

    @Override
    public void tabSelected(View v) {
        v.setSelected(true);
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        return createTabView(parent, position);
    }

    @Override
    public Fragment getItem(int position) {
        if (isRoomTab(position)) {
            return ChatRecentFragment.newInstance(forward);
        }

        if (isTopicTab(position)) {
            return ChatGroupFragment.newInstance(forward);
        }
        if (isLineTab(position)) {
            return ChatLineFragment.newInstance(forward);
        }
        if (isContactTab(position)) {
            return forward ? ContactFragment.newInstanceWithMenu(ContactMode.COMPLEX_SELECT, false) : ChatContactFragment.newInstance();
        }

        // Any title that matches none of the checks above gets the mention fragment.
        return ChatMentionFragment.newInstance();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void refreshUnreadCounts() {
        // Counts are written by fixed index, not by title, so the first three tabs must be the
        // ones these preference keys describe, and every title array needs at least three entries.
        unreadCounts[0] = Prefers.getInt("chat_recent_count");
        unreadCounts[1] = Prefers.getInt("chat_group_count");
        unreadCounts[2] = Prefers.getInt("chat_line_count");
        notifyDataSetChanged();
    }
}

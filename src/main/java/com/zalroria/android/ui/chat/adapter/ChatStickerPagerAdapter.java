/*
 * Pages sticker types in a pager, one ChatStickerFragment per type, with the type's icon as its
 * tab. updateStickers replaces the types, puts a recent-stickers type first when the general
 * feature is on, and forces every page to be rebuilt. instantiateItem and destroyItem keep a
 * position-to-fragment map in step with the pages that exist, so getFragment can reach a live
 * page.
 */
package com.zalroria.android.ui.chat.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.chat.fragment.ChatStickerFragment;
import com.zalroria.android.ui.chat.model.ChatStickerType;

import java.util.ArrayList;
import java.util.List;

public class ChatStickerPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

    private List stickers = new ArrayList<>();
    /**
     * Holds only pages that are currently instantiated; getFragment returns null for any other
     * position.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    /**
     * Prepends the recent type to the given list at most once. It is skipped when the feature flag
     * is off or when an equal entry, as ChatStickerType.equals judges it, is already present.
     */
    private void addRecentType(List list) {
        if (!Setting.hasGeneralFeature())
            return;
        ChatStickerType recent = ChatStickerType.createRecent();
        if (list.contains(recent))
            return;
        list.add(0, recent);
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tab_sticker, parent, false);
        ImageView image = view.findViewById(androidx.biometric.R.id.image);
        ChatStickerType stickerType = (ChatStickerType) stickers.get(position);
        stickerType.displayIcon(image);
        return view;
    }

    @Override
    public void tabSelected(View view) {

    }

    @Override
    public void tabUnselected(View view) {

    }

    public ChatStickerFragment getFragment(int position) {
        return (ChatStickerFragment) fragments.get(position);
    }

    /**
     * The recent entry is added to the caller's own list before that list is copied here, so the
     * caller sees the change too.
     */
    public void updateStickers(List stickers) {
        this.stickers.clear();
        addRecentType(stickers);
        this.stickers.addAll(stickers);
        notifyDataSetChanged();
    }

    public ChatStickerPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is resumed; the other pages are held at a
        // lower lifecycle state.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the map entry before the superclass destroys the page, so getFragment does not
        // hand out a removed fragment.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ChatStickerFragment.newInstance((ChatStickerType) stickers.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages,
        // so a changed type list never shows a stale fragment.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The superclass may return a restored fragment rather than one from getItem; recording
        // whatever it returns keeps the map matching what is shown.
        fragments.put(position, fragment);
        return fragment;
    }

}

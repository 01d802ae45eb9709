/*
 * Supplies one announcement page per AnnounceType, starting with a "latest" type added in the
 * constructor. setTypes appends further types once, and each page is built by
 * AnnounceFragment.newInstance from its type. The adapter also keeps a history string and a
 * selected position for the caller. getCurrentTypeDn reads the type at that position. Only the
 * visible page's fragment is resumed.
 */
package com.zalroria.android.ui.announce.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalroria.android.ui.announce.fragment.AnnounceFragment;
import com.zalroria.android.ui.announce.model.AnnounceType;

import java.util.ArrayList;
import java.util.List;

public class AnnouncePageAdapter extends FragmentPagerAdapter {

    private List types = new ArrayList();
    private String history;
    private int position;

    /**
     * The stored position must be a valid page index, or the list lookup throws.
     */
    public String getCurrentTypeDn() {
        return ((AnnounceType) types.get(getPosition())).getDn();
    }

    public String getHistory() {
        return history;
    }

    public int getPosition() {
        return position;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTypes(List list) {
        // The list starts with one type, so types are added only while it holds one or none.
        // Starting from 1, adding 3 gives 4, and later calls then return; if the first list is
        // empty, the next call still adds.
        if (types.size() > 1) return;
        types.addAll(list);
        notifyDataSetChanged();
    }

    public AnnouncePageAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        types.add(AnnounceType.createLatest());
        history = "1";
        position = 0;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built here; FragmentPagerAdapter calls this only when it has no
        // fragment yet for the position.
        return AnnounceFragment.newInstance((AnnounceType) types.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((AnnounceType) types.get(position)).getName();
    }

}

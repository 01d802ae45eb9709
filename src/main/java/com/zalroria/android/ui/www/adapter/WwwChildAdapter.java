/*
 * Splits a flat list of home items into pages of nine, and each page is shown by a
 * WwwChildFragment that gets its slice as JSON. setItemsJson replaces the whole list and tells the
 * pager to rebuild its pages.
 */
package com.zalroria.android.ui.www.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalroria.android.ui.home.model.HomeItem;
import com.zalroria.android.ui.www.fragment.WwwChildFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WwwChildAdapter extends FragmentPagerAdapter {

    private List items;

    // Serializes the items of one page (up to 9 items)
    private String buildPageJson(int page, List items) {
        // With 20 items, page 2 runs from 18 to 27, which is cut to 20, giving 2 items.
        int fromIndex = page * 9;
        int toIndex = fromIndex + 9;
        if (items.size() < toIndex) {
            toIndex = items.size();
        }
        List<HomeItem> data = new ArrayList<>(items.subList(fromIndex, toIndex));
        return new Gson().toJson(data);
    }

    public void setItemsJson(String json) {
        items.clear();
        items.addAll(HomeItem.parseList(json));
        notifyDataSetChanged();
    }

    public WwwChildAdapter(FragmentManager fm) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        items = new ArrayList();
    }

    @Override
    public int getCount() {
        // Rounds up so a part page still counts: 20 items give 3 pages, and 0 items give 0.
        return (int) Math.ceil(items.size() / 9.0);
    }

    @Override
    public Fragment getItem(int position) {
        return WwwChildFragment.newInstance(buildPageJson(position, items));
    }
}

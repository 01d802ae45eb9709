/*
 * Feeds a ViewPager one OrderContentFragment page per meal type, titled with that type's name.
 * setContent replaces the type list and refreshes the pager; until it is called there are no
 * pages.
 */
package com.zalroria.android.ui.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalroria.android.ui.order.fragment.OrderContentFragment;
import com.zalroria.android.ui.order.model.OrderContent;
import com.zalroria.android.ui.order.model.OrderMealType;

import java.util.ArrayList;
import java.util.List;

public class OrderPageAdapter extends FragmentPagerAdapter {

    public void setContent(OrderContent content) {
        mealTypes.clear();
        List<OrderMealType> list = content.getOrderMealTypeList();
        if (list != null) {
            mealTypes.addAll(list);
        }
        // A null or empty list from the content still yields one page built from
        // OrderMealType.empty(), so the pager is never blank after setContent.
        if (mealTypes.isEmpty()) {
            mealTypes.add(OrderMealType.empty());
        }
        this.notifyDataSetChanged();
    }

    private final List mealTypes = new ArrayList<>();

    public OrderPageAdapter(FragmentManager fm) {
        // With this behavior only the shown page's fragment is resumed; the others stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return mealTypes.size();
    }

    @Override
    public Fragment getItem(int position) {
        OrderMealType mealType = (OrderMealType) mealTypes.get(position);
        return OrderContentFragment.newInstance(mealType.getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        OrderMealType mealType = (OrderMealType) mealTypes.get(position);
        return mealType.getName();
    }
}

/*
 * Builds the training screen's tabs. The title array is picked once from resources by product
 * variant and manager flag, and its length sets the page count. getItem chooses each page's
 * fragment by matching the title text against fixed strings, so titles and fragments are tied
 * through those strings rather than through positions.
 */
package com.zalroria.android.ui.training.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.fragment.TrainingApplyFragment;
import com.zalroria.android.ui.training.fragment.TrainingClassFragment;
import com.zalroria.android.ui.training.fragment.TrainingMgrFragment;
import com.zalroria.android.ui.training.fragment.TrainingVideoClassFragment;
import com.zalroria.android.utils.ResUtil;

public class TrainingPagerAdapter extends FragmentPagerAdapter {
    private final CharSequence[] titles;
    private final boolean isManager;

    public TrainingPagerAdapter(FragmentManager fragmentManager, boolean isManager) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        if (Product.isWra()) {
            titles = ResUtil.getStringArray(isManager ? R.array.tab_training_wra_mgr : R.array.tab_training_wra);
        } else {
            titles = ResUtil.getStringArray(isManager ? R.array.tab_training_mgr : R.array.tab_training);
        }
        this.isManager = isManager;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Both course-list titles give a TrainingClassFragment, with 1 for this title and 2 for
        // the next. isManager is passed on to it and to the apply page.
        if (titles[position].equals("最新課程")) {
            return TrainingClassFragment.newInstance(1, isManager);
        }

        if (titles[position].equals("歷史課程")) {
            return TrainingClassFragment.newInstance(2, isManager);
        }

        if (titles[position].equals("數位課程")) {
            return TrainingVideoClassFragment.newInstance();
        }

        if (titles[position].equals("我的報名")) {
            return TrainingApplyFragment.newInstance(isManager);
        }

        if (titles[position].equals("課程管理")) {
            return TrainingMgrFragment.newInstance();
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

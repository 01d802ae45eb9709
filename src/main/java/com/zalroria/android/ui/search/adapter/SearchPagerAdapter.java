/*
 * Builds the search screen's tabs from an array of app keys and supplies one search fragment per
 * tab. The constructor fixes the array once, either as one requested app or as the list for the
 * first matching Product check. getCount, getTabKey, getItem and getPageTitle all index that same
 * array by position. When the AI setting is on, getItem returns the AI fragment for every tab;
 * otherwise it returns the standard one. Each fragment gets its tab key and position.
 */
package com.zalroria.android.ui.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalroria.android.Product;
import com.zalroria.android.Setting;
import com.zalroria.android.ui.search.fragment.SearchAiFragment;
import com.zalroria.android.ui.search.fragment.SearchFragment;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    /**
     * Tab keys in display order, set only by initTabKeys. Every branch there gives at least one
     * key.
     */
    private String[] tabKeys;

    private String getTabName(int position) {
        // Maps a key to its tab label. Any key not listed, such as "ALL", gets the default label.
        switch (tabKeys[position]) {
            case "ANNOUNCE":
                return "公告";
            case "EFOLDER":
                return "雲端硬碟";
            case "EFOLDER_MEETING":
                return "市政會議專區";
            case "CONTACT":
                return "通訊錄";
            case "QUESTIONARY":
                return "問卷";
            case "TRAINING":
                return "教育訓練";
            case "CAL":
                return "行事曆";
            case "TASK":
                return "待辦事項";
            case "FORUM":
                return "討論區";
            case "ASSET":
                return "會議室預約";
            case "MAIL":
                return "電子郵件";
            case "AI":
                return "AI 模式";
            default:
                return "全部";
        }
    }

    private void initTabKeys(String searchApp) {
        // A non-null searchApp reduces the pager to that one key. For example "MAIL" gives tabKeys
        // {"MAIL"} and a count of 1.
        if (searchApp != null) {
            tabKeys = new String[]{searchApp};
        } else if (Product.isAssetBookingProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "CAL", "QUESTIONARY", "ASSET"};
        } else if (Product.isForumMailProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "CAL", "TASK", "FORUM", "MAIL"};
        } else if (Product.isRoomBookingProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "CAL", "QUESTIONARY", "ASSET"};
        } else if (Product.isTaskMailProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "CAL", "TASK", "MAIL"};
        } else if (Product.isCouncilMeetingProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "CAL", "EFOLDER_MEETING"};
        } else if (Product.isAiSearchProduct()) {
            // Only this list contains "AI", and it puts that key at position 0.
            tabKeys = new String[]{"AI", "ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "QUESTIONARY", "TRAINING", "TASK", "FORUM", "MAIL"};
        } else if (Product.isQuestionaryProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "QUESTIONARY"};
        } else if (Product.isSurveyForumProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "QUESTIONARY", "TASK", "FORUM", "MAIL", "CAL"};
        } else if (Product.isBasicProduct()) {
            tabKeys = new String[]{"ALL", "ANNOUNCE", "TASK", "CAL"};
        } else if (Product.isSurveyForumContactProduct()) {
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "QUESTIONARY", "TASK", "FORUM", "MAIL", "CONTACT", "CAL"};
        } else {
            // Fallback list when no Product check matches.
            tabKeys = new String[]{"ALL", "EFOLDER", "ANNOUNCE", "CONTACT", "CAL", "QUESTIONARY", "TRAINING", "TASK", "ASSET", "FORUM", "MAIL"};
        }
    }

    public String getTabKey(int position) {
        return tabKeys[position];
    }

    public SearchPagerAdapter(FragmentManager fm, String searchApp) {
        // With this behaviour only the visible tab's fragment is resumed, and the others stay at
        // most started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        initTabKeys(searchApp);
    }

    @Override
    public int getCount() {
        return tabKeys.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The setting is read in each getItem call. FragmentPagerAdapter calls getItem only for
        // positions that have no fragment yet, so a later change reaches only tabs created after
        // it.
        if (Setting.isAiSearchEnabled()) {
            return SearchAiFragment.newInstance(tabKeys[position], position);
        }

        return SearchFragment.newInstance(tabKeys[position], position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is derived from the key at this position.
        return getTabName(position);
    }
}

/*
 * Tabbed screen of real-time summaries, with each tab a fragment that fetches and renders its own
 * list. getTabTitles picks the tabs from the stored user role, createFragment maps each title back
 * to a fragment, and initViews picks the starting tab after the base setup.
 */
package com.zalroria.android.realtime;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zalroria.android.cmu.R;
import com.zalroria.android.realtime.fragment.AbsenceFragment;
import com.zalroria.android.realtime.fragment.CourseFragment;
import com.zalroria.android.realtime.fragment.GradeFragment;
import com.zalroria.android.realtime.fragment.LibraryFragment;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.utils.Prefers;

public class RealTimeActivity extends BaseTabActivity {

    /**
     * True only when the "grade" extra reads as true, case-insensitively per Boolean.valueOf; a
     * missing or empty extra or any other text gives false.
     */
    private boolean isGradeMode() {
        String data = getIntent().getStringExtra("grade");
        return TextUtils.isEmpty(data) ? false : Boolean.valueOf(data);
    }

    private boolean isEnrolledUser() {
        return Prefers.getString("userRole").equals("E");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_tab_middle;
    }

    @Override
    protected Fragment createFragment(int position) {
        // Dispatch is by title text, so these cases must match getTabTitles exactly; any other
        // title, including the single-tab title, falls to LibraryFragment.
        switch (getTabTitles()[position]) {
            case "今日課表":
                return CourseFragment.newInstance();
            case "本週成績":
                return GradeFragment.newInstance();
            case "本週缺曠":
                return AbsenceFragment.newInstance();
            default:
                return LibraryFragment.newInstance();
        }
    }

    @Override
    protected String[] getTabTitles() {
        String enrolled = "圖書逾期";
        String graduated = "今日課表,本週缺曠,本週成績,圖書逾期";
        // Role "E" gets one tab; every other role gets the four titles split from the comma list.
        return isEnrolledUser() ? new String[]{enrolled} : graduated.split(",");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Index 2 is the third of the four titles, which createFragment maps to GradeFragment.
        mViewPager.setCurrentItem(isGradeMode() ? 2 : 0);
    }
}

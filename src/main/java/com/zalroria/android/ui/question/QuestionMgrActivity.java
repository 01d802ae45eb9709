/*
 * Shows three tabs, each holding a QuestionMgrFragment built for that tab.
 */
package com.zalroria.android.ui.question;

import androidx.fragment.app.Fragment;

import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.question.fragment.QuestionMgrFragment;

public class QuestionMgrActivity extends BaseTabActivity {

    @Override
    protected CharSequence[] getTabTitles() {
        return new CharSequence[] { "未發布", "發布中", "已過期"};
    }

    @Override
    protected Fragment createFragment(int position) {
        // Each tab gets its one-based position as text, so the first tab gets "1" and the third
        // "3".
        return QuestionMgrFragment.newInstance(String.valueOf(position + 1));
    }
}

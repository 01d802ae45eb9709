/*
 * Two-tab screen. Each position gets a FlowFragment, and the titles pair with the positions in
 * order.
 */
package com.zalroria.android.ui.flow;

import androidx.fragment.app.Fragment;

import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.flow.fragment.FlowFragment;

public class FlowActivity extends BaseTabActivity {

    @Override
    protected CharSequence[] getTabTitles() {
        return new CharSequence[]{
                "待簽核表單", "我的申請紀錄"
        };
    }

    @Override
    protected Fragment createFragment(int position) {
        // The second tab, position 1, passes true. The first tab passes false.
        return FlowFragment.newInstance(position == 1);
    }

}

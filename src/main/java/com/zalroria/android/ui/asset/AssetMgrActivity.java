/*
 * Sets up the asset management screen as a tab activity with three fragments. Index 0 gets the use
 * fragment, index 1 the apply fragment, and any other index the count fragment. The tab titles are
 * listed in the same order.
 */
package com.zalroria.android.ui.asset;

import androidx.fragment.app.Fragment;

import com.zalroria.android.ui.asset.fragment.AssetApplyFragment;
import com.zalroria.android.ui.asset.fragment.AssetCountFragment;
import com.zalroria.android.ui.asset.fragment.AssetUseFragment;
import com.zalroria.android.ui.base.BaseTabActivity;

public class AssetMgrActivity extends BaseTabActivity {
    @Override
    protected Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return AssetUseFragment.newInstance();

            case 1:
                return AssetApplyFragment.newInstance();

            default:
                return AssetCountFragment.newInstance();
        }
    }

    @Override
    protected CharSequence[] getTabTitles() {
        return new CharSequence[]{"借用異動紀錄", "個人申請紀錄", "申請統計表"};
    }
}

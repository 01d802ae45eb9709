/*
 * Tabbed beacon screen. Tab titles come from the tab_beacon string array, and each position gets a
 * BeaconFragment built for that index, so the array's order decides which index each title labels.
 */
package com.zalroria.android.ui.beacon;

import androidx.fragment.app.Fragment;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.beacon.fragment.BeaconFragment;
import com.zalroria.android.utils.ResUtil;

public class BeaconMgrActivity extends BaseTabActivity {

    @Override
    protected CharSequence[] getTabTitles() {
        return ResUtil.getTextArray(R.array.tab_beacon);
    }

    @Override
    protected Fragment createFragment(int position) {
        return BeaconFragment.newInstance(position);
    }
}

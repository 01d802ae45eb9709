/*
 * Settings screen built from the setting XML resource. Clicks that reach onOtherPreferenceClick
 * are passed to the inherited onPreferenceTreeClick, and its result is returned.
 */
package com.zalroria.android.custom;

import androidx.preference.Preference;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.setting.fragment.SettingFragment;

public class CustomSettingFragment extends SettingFragment {

    @Override
    protected int getPreferencesResId() {
        return R.xml.setting;
    }

    @Override
    protected boolean onOtherPreferenceClick(Preference preference) {
        return super.onPreferenceTreeClick(preference);
    }
}

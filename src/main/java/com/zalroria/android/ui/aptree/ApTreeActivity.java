/*
 * Shows two tabs, each an ApTreeFragment. Tab 0 loads "homeAptree.do" and tab 1 loads
 * "aptreeList.do". Selecting tab 0 resets the tab-1 fragment. Back also resets it while it has
 * open folders.
 */
package com.zalroria.android.ui.aptree;

import androidx.fragment.app.Fragment;

import com.zalroria.android.custom.ui.OnPageChangeListener;
import com.zalroria.android.ui.aptree.fragment.ApTreeFragment;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.locale.LocaleUtil;

public class ApTreeActivity extends BaseTabActivity {
  /**
   * Static access lets the anonymous page listener reach the private getter.
   */
  static ApTreeFragment getFragmentOf (ApTreeActivity activity) {
    return activity.getAllSystemsFragment();
  }

  private ApTreeFragment getAllSystemsFragment() {
    // Casts whatever fragment sits at position 1, which createFragment makes an ApTreeFragment.
    return (ApTreeFragment) findFragmentByPosition (1);
  }

  @Override
  protected Fragment createFragment (int position) {
    return ApTreeFragment.newInstance (position == 0 ? "homeAptree.do" : "aptreeList.do");
  }

  @Override
  protected CharSequence[] getTabTitles() {
    // Traditional Chinese is checked first, then Simplified; any other locale gets the English
    // titles.
    return LocaleUtil.isTraditionalChinese() ? new CharSequence[]{"常用系統", "全部系統"}
        : LocaleUtil.isSimplifiedChinese() ? new CharSequence[]{"常用系统", "全部系统"}
        : new CharSequence[]{"Commonly Sys.", "All Sys."};
  }

  @Override
  protected void initListeners() {
    mViewPager.addOnPageChangeListener (new OnPageChangeListener() {
      @Override
      public void onPageSelected (int position) {
        // Moving to the first tab resets the second tab's fragment, not the first's.
        if (position == 0) ApTreeActivity.getFragmentOf (ApTreeActivity.this).reset();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back first resets the position-1 fragment if it has opened folders. The activity closes only when it
    // has none.
    if (getAllSystemsFragment().hasOpenedFolder())
      getAllSystemsFragment().reset();
    else
      super.onBackPressed();
  }
}

/*
 * Hosts a single ApTreeFragment for "aptreeList.do" in one container. Back resets its open folders
 * before the activity is allowed to close.
 */
package com.zalroria.android.ui.aptree;

import androidx.fragment.app.FragmentTransaction;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.aptree.fragment.ApTreeFragment;
import com.zalroria.android.ui.base.BaseActivity;

public class ApTreeOldActivity extends BaseActivity {
  @Override
  protected int getLayoutId() {
    return R.layout.activity_aptree_old;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The fragment is added only when the container is empty. When the activity is recreated, the
    // fragment manager restores the old fragment, and this check stops a second one from being
    // added.
    if (null == getSupportFragmentManager().findFragmentById (R.id.container)) {
      final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace (R.id.container, ApTreeFragment.newInstance ("aptreeList.do"));
      transaction.commit();
    }
  }

  @Override
  public void onBackPressed() {
    final ApTreeFragment fragment = (ApTreeFragment) getSupportFragmentManager().findFragmentById (R.id.container);

    // The null check covers a back press that happens before the fragment is attached.
    if (fragment != null && fragment.hasOpenedFolder())
      fragment.reset();
    else
      super.onBackPressed();
  }
}

/*
 * A tabbed forum screen whose titles come from R.array.tab_forum. Position 0 holds ForumFragment,
 * and positions 1 and 2 hold ForumBoxFragment created with false and true. A submitted query
 * collapses the search action and opens ForumSearchActivity, while openSearch goes to
 * SearchActivity with the "FORUM" function id. Any child activity that returns RESULT_OK reloads
 * all three tabs.
 */
package com.zalroria.android.ui.forum;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.forum.fragment.ForumBoxFragment;
import com.zalroria.android.ui.forum.fragment.ForumFragment;
import com.zalroria.android.ui.search.SearchActivity;
import com.zalroria.android.utils.ResUtil;

public class ForumActivity extends BaseTabActivity {

  @Override protected Integer getMenuId() {
    return R.menu.menu_forum;
  }

  @Override protected void setupSearchView(final Menu menu, SearchView searchView) {
    searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
      @Override public void onQuerySubmit(String query) {
        // The action view collapses before the new screen starts, so the search field is closed
        // when the user comes back.
        menu.findItem(R.id.action_search).collapseActionView();
        ForumSearchActivity.start(ForumActivity.this.getActivity(), query);
      }
    });
  }

  /**
   * Any position other than 1 or 2 yields ForumFragment, including 0.
   */
  @Override protected Fragment createFragment(int position) {
    switch (position) {
      case 1:  return ForumBoxFragment.newInstance(false);
      case 2:  return ForumBoxFragment.newInstance(true);
      default: return ForumFragment.newInstance();
    }
  }

  @Override protected void openSearch() {
    SearchActivity.startWithFuncId(this, "FORUM");
  }

  @Override protected CharSequence[] getTabTitles() {
    return ResUtil.getTextArray(R.array.tab_forum);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // requestCode is not checked, so RESULT_OK from any activity started here triggers the reload.
    if (resultCode != RESULT_OK) return;
    //Reload the data of every tab.
    ((ForumFragment) findFragmentByPosition(0)).loadForums();
    ((ForumBoxFragment) findFragmentByPosition(1)).requestData(0);
    ((ForumBoxFragment) findFragmentByPosition(2)).requestData(0);
  }
}

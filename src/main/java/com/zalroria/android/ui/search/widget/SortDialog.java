/*
 * Bottom-sheet dialog offering two sort rows; a tap reports that row's label text and tag string
 * to the SearchCallback given at construction, then closes the sheet.
 */
package com.zalroria.android.ui.search.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.search.impl.SearchCallback;

public class SortDialog extends BaseSheetDialog {
  public static SortDialog newInstance(SearchCallback callback) {
    return new SortDialog(callback);
  }

  @Override protected int getLayoutRes() {
    return R.layout.dialog_search_sort;
  }

  @BindView(R.id.exact) TextView mExact;
  @BindView(androidx.media.R.id.time) TextView mTime;
  private SearchCallback callback;

  private SortDialog(SearchCallback callback) {
    this.callback = callback;
  }

  /**
   * Both rows pass their visible label and their tag through toString, so each row in the layout
   * must carry a tag; an unknown id returns early and leaves the dialog open.
   */
  @OnClick({R.id.exact_row, R.id.time_row}) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.exact_row:
        callback.onSearchSelected(mExact.getText().toString(), view.getTag().toString());
        break;
      case R.id.time_row:
        callback.onSearchSelected(mTime.getText().toString(), view.getTag().toString());
        break;
      default:
        return;
    }
    dismiss();
  }
}

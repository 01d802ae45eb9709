/*
 * Fills a list row from its item: the modify date, shown only when present, the icon or thumbnail
 * chosen by the item, and the today or this-week update label.
 */
package com.zalroria.android.ui.drive.holder;

import com.zalroria.android.cmu.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.ui.drive.adapter.DriveAdapter;

public class ListHolder extends BaseHolder {
  @BindView(R.id.date) TextView date;
  @BindView(R.id.update) TextView update;

  @Override protected void bindContent() {
    date.setText(getItem().getDateText());
    date.setVisibility(getItem().getDateVisibility());
    getItem().bindIcon(type, image);
    getItem().bindUpdateLabel(update);
  }

  public ListHolder(View itemView, DriveAdapter adapter) {
    super(itemView, adapter);
    ButterKnife.bind(this, itemView);
  }
}

package com.zalroria.android.ui.ras;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.ras.adapter.DiskAdapter;
import com.zalroria.android.ui.ras.bean.TargetDisk;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Lists a target's disks parsed from the "disk" intent extra, with no network request.
 */
public class RasTargetFormDiskActivity extends BaseActivity {
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

  private DiskAdapter adapter;

  public RasTargetFormDiskActivity() {
  }

  /**
   * The count is passed on only after setItems, so it matches the parsed list.
   */
  private void loadDisks() {
    adapter.setItems(TargetDisk.parseList(getDiskJson()));
    mProgressLayout.showResult(adapter.getItemCount());
  }

  private void setupRecycler() {
    adapter = new DiskAdapter();

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Returns null when the starting intent has no "disk" extra.
   */
  public String getDiskJson() {
    return getIntent().getStringExtra("disk");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ras_common;
  }

  @Override
  protected void initViews() {
    // setupRecycler must run first, because loadDisks uses the adapter it creates.
    setupRecycler();
    loadDisks();
  }
}

package com.zalroria.android.ui.ras;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.ras.adapter.MemberAdapter;
import com.zalroria.android.ui.ras.bean.TargetMember;
import com.zalroria.android.utils.ResUtil;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Shows members parsed from the "acc" and "grp" extras, and redraws them when a photo update
 * broadcast arrives.
 */
public class RasTargetMemberActivity extends BaseActivity {
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

  private MemberAdapter adapter;

  private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Only UPDATE_PHOTO is registered. The whole list is redrawn because the broadcast does not
      // say which member changed.
      switch (action) {
        case "com.zalroria.android.cmu.ras.action.UPDATE_PHOTO":
          adapter.notifyDataSetChanged();
          break;
      }
    }
  };

  private void registerUpdateReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.zalroria.android.cmu.ras.action.UPDATE_PHOTO");
    // Registering before setupRecycler works because onReceive runs on the main thread, only after
    // initViews has returned.
    ContextCompat.registerReceiver(this, updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  private void loadMembers() {
    // Clearing first keeps a repeated call from duplicating members. Account entries always come
    // before group entries.
    adapter.clearItems();
    adapter.addItems(TargetMember.parseList(getAccount()));
    adapter.addItems(TargetMember.parseList(getGroup()));
    mProgressLayout.showResult(adapter.getItemCount());
    adapter.notifyDataSetChanged();
  }

  private void setupRecycler() {
    adapter = new MemberAdapter();

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setClipToPadding(false);
    mRecyclerView.setPadding(0, ResUtil.dpToPx(8), 0, ResUtil.dpToPx(8));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
  }

  public String getAccount() {
    return getIntent().getStringExtra("acc");
  }

  public String getGroup() {
    return getIntent().getStringExtra("grp");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common;
  }

  @Override
  protected void initViews() {
    registerUpdateReceiver();
    setupRecycler();
    loadMembers();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with registerUpdateReceiver in initViews.
    unregisterReceiver(updateReceiver);
  }
}

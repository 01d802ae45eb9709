package com.zalroria.android.ui.ras;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.ras.adapter.GroupAdapter;
import com.zalroria.android.ui.ras.bean.GroupInfo;
import com.zalroria.android.ui.ras.constant.RasConstant;
import com.zalroria.android.ui.ras.receiver.GroupReceiver;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Lists one target's groups fetched from the cloud, keeps them current through broadcasts and
 * opens a group's content on click.
 */
public class RasTargetGroupActivity extends BaseActivity {
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

  private GroupAdapter adapter;
  private GroupReceiver receiver;

  public RasTargetGroupActivity() {
  }

  /**
   * Both branches read mProgressLayout and the adapter, so the callback is only valid after
   * setupRecycler.
   */
  private AsyncTaskRunnerCallback createCallback() {
    return new AsyncTaskRunnerCallback(this) {
      @Override
      public void onError(String errorMessage) {
        mProgressLayout.showError();
        Utils.showToast(errorMessage);
      }

      @Override
      public void onSuccess(String result) {
        adapter.setItems(GroupInfo.parseList(result));
        mProgressLayout.showResult(adapter.getItemCount());
      }
    };
  }

  /**
   * The target id from the "targetId" extra is the only request parameter.
   */
  private void loadGroups() {
    CloudInstruction instruction = new CloudInstruction();
    instruction.addParam("targetId", getTargetId());
    instruction.setCallback(createCallback());
    Cloud.getInstance().request(RasConstant.eventGroupListUrl, instruction);
  }

  private String getTargetId() {
    return getIntent().getStringExtra("targetId");
  }

  private void openGroup(GroupInfo item) {
    Intent intent = new Intent(this, RasContentActivity.class);
    intent.putExtra("title", item.getGroupName());
    // The group travels as its toString text, not as an object.
    intent.putExtra("groupInfo", item.toString());
    startActivity(intent);
  }

  /**
   * RECEIVER_NOT_EXPORTED limits delivery to this app's broadcasts. The six action strings must
   * match the ones the senders use.
   */
  private void registerActions() {
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.zalroria.android.cmu.ras.action.LAST_CID");
    filter.addAction("com.zalroria.android.cmu.ras.action.LAST_CID_TO_FROM");
    filter.addAction("com.zalroria.android.cmu.ras.action.RAS_TAKE_OVER");
    filter.addAction("com.zalroria.android.cmu.ras.action.RAS_PENDING");
    filter.addAction("com.zalroria.android.cmu.ras.action.RAS_FINISH");
    filter.addAction("com.zalroria.android.cmu.ras.action.MESSAGE");
    ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
  }

  private void setupRecycler() {
    adapter = new GroupAdapter();
    // The receiver is created here, because it needs the adapter; registerActions relies on this
    // having run.
    receiver = new GroupReceiver(adapter);

    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setClipToPadding(false);
    // An 8dp top and bottom padding with clipping off lets items scroll under the padding instead
    // of being cut at the edge.
    mRecyclerView.setPadding(0, ResUtil.dpToPx(8), 0, ResUtil.dpToPx(8));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_ras_common;
  }

  @Override
  protected Integer getMenuId() {
    return R.menu.menu_ras_target;
  }

  @Override
  protected void initListeners() {
    adapter.setItemClickListener((GroupInfo item) -> openGroup(item));
  }

  @Override
  protected void initViews() {
    // Order matters: setupRecycler creates the adapter and receiver used by registerActions and by
    // loadGroups' callback.
    mProgressLayout.showLoading();
    setupRecycler();
    registerActions();
    loadGroups();
  }

  /**
   * menuId is ignored, so every menu item opens the form for the same target id.
   */
  @Override
  protected void onMenuItemSelected(int menuId) {
    Intent intent = new Intent(this, RasTargetFormActivity.class);
    intent.putExtra("targetId", getTargetId());
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the registration in registerActions.
    unregisterReceiver(receiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resets the selection to -1 each time the screen returns to the foreground.
    adapter.setSelectedId(-1);
  }
}

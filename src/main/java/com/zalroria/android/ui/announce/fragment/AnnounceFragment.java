/*
 * Shows one announcement category as a pull-to-refresh list inside AnnounceActivity. newInstance
 * stores the category's dn, title and master flag as arguments. The host activity loads the data
 * and pushes it back through showAnnounce or showError. A swipe and any RESULT_OK returned to
 * onActivityResult both call onRefresh, which asks the activity to reload. initListeners uses the
 * adapter that initViews creates, so the base class must call initViews first.
 */
package com.zalroria.android.ui.announce.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.announce.AnnounceActivity;
import com.zalroria.android.ui.announce.AnnounceContentActivity;
import com.zalroria.android.ui.announce.AnnounceEditActivity;
import com.zalroria.android.ui.announce.adapter.AnnounceAdapter;
import com.zalroria.android.ui.announce.model.Announce;
import com.zalroria.android.ui.announce.model.AnnounceItem;
import com.zalroria.android.ui.announce.model.AnnounceType;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AnnounceFragment extends BaseFragment implements
    SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.refresh_layout)
  SwipeRefreshLayout   mSwipeRefreshLayout;
  @BindView(R.id.progress_layout)
  ProgressLayout       mProgressLayout;
  @BindView(R.id.recyclerView)
  RecyclerView         mRecyclerView;
  @BindView(R.id.add)
  FloatingActionButton mAdd;
  private AnnounceAdapter adapter;

  /**
   * These argument getters assume the fragment came from newInstance; without arguments,
   * getArguments() returns null and they throw.
   */
  private String getParentDn() {
    return getArguments().getString ("parentDn");
  }

  private String getAnnTitle() {
    return getArguments().getString ("annTitle");
  }

  private boolean isMaster() {
    return getArguments().getBoolean ("master");
  }

  /**
   * The detail screen is keyed by the item's serial number as text and also receives this
   * category's title.
   */
  private void openContent (AnnounceItem annItem) {
    AnnounceContentActivity.startWithTitle (getActivity(), annItem.getSerialNoText(), getAnnTitle());
  }

  /**
   * For example, a type whose isMaster() is true gives arguments {parentDn: its dn, annTitle: its
   * name, master: true}, which the getters above read back.
   */
  public static AnnounceFragment newInstance (AnnounceType annType) {
    final Bundle arguments = new Bundle();
    arguments.putString ("parentDn", annType.getDn());
    arguments.putString ("annTitle", annType.getName());
    arguments.putBoolean ("master", annType.isMaster());
    final AnnounceFragment fragment = new AnnounceFragment();
    fragment.setArguments (arguments);
    return fragment;
  }

  private void setupRecyclerView() {
    adapter = new AnnounceAdapter();
    // Tells RecyclerView that adapter content changes do not resize the view itself.
    mRecyclerView.setHasFixedSize (true);
    mRecyclerView.setLayoutManager (new LinearLayoutManager (getActivity()));
    mRecyclerView.setAdapter (adapter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_container_refresh_fab;
  }

  @Override
  protected void initListeners() {
    mSwipeRefreshLayout.setOnRefreshListener (this);
    adapter.setOnItemClickListener (annItem -> openContent (annItem));
  }

  @Override
  protected void initViews() {
    // The add button shows only when both checks pass; a category with master false keeps it
    // hidden even if the product allows adding.
    mAdd.setVisibility (Product.allowsAnnounceAdd() && isMaster() ? View.VISIBLE : View.GONE);
    // The loading state stays until the host calls showAnnounce or showError.
    mProgressLayout.showLoading();
    setupRecyclerView();
  }

  public void showAnnounce (Announce ann) {
    // The adapter takes the new data before its item count is handed to the progress layout, so
    // the count reflects this announcement.
    adapter.setAnnounce (ann);
    mSwipeRefreshLayout.setRefreshing (false);
    mProgressLayout.showResult (adapter.getItemCount());
  }

  public void markAllRead() {
    adapter.markAllRead();
  }

  public void showError (String message) {
    // Stops a spinner that onRefresh may have started, then switches to the error state and shows
    // the message.
    mSwipeRefreshLayout.setRefreshing (false);
    mProgressLayout.showError();
    Utils.showToast (message);
  }

  public void showLoading() {
    mProgressLayout.showLoading();
  }

  @Override
  public void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult (requestCode, resultCode, data);
    // Any OK result triggers a reload whatever the request code, for example after the edit screen
    // returns.
    if (resultCode == Activity.RESULT_OK) onRefresh();
  }

  @OnClick(R.id.add)
  public void onAdd() {
    // Passing the fragment as caller lets the result come back to this fragment's
    // onActivityResult.
    AnnounceEditActivity.start (this, getParentDn());
  }

  @Override
  public void onRefresh() {
    // The spinner is set here as well because onActivityResult calls onRefresh without a swipe.
    // requireActivity() is cast to AnnounceActivity, so any other host throws ClassCastException.
    mSwipeRefreshLayout.setRefreshing (true);
    ((AnnounceActivity) requireActivity()).loadAnnounces();
  }
}

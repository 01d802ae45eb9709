/*
 * Lists chat groups of types 3 and 1 with pull-to-refresh, and doubles as a group picker in
 * forward mode. Cached groups of both types are shown from the database at once. Then the type 3
 * list is fetched, and its completion, success or failure, triggers the type 1 fetch, whose
 * completion ends the refresh. Each successful reply is saved under its type before it reaches the
 * adapter. A GroupReceiver tied to the adapter stays registered from initListeners until the view
 * is destroyed.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.db.AppDatabase;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.ChatForwardActivity;
import com.zalroria.android.ui.chat.adapter.ChatGroupAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.receiver.GroupReceiver;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

public class ChatGroupFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ChatGroupAdapter.OnItemClickListener {

   @BindView(com.zalroria.android.cmu.R.id.refresh_layout)
   SwipeRefreshLayout mSwipeRefreshLayout;
   @BindView(com.zalroria.android.cmu.R.id.progress_layout)
   ProgressLayout mProgressLayout;
   @BindView(com.zalroria.android.cmu.R.id.recyclerView)
   RecyclerView mRecyclerView;

   private ChatGroupAdapter adapter;
   private GroupReceiver receiver;

   /**
    * Saves the fresh list for its type, then puts it in the adapter. For type 3 the adapter is
    * emptied first. A refresh therefore drops the cached rows of both types, and the type 1 rows
    * return only when the group list answers.
    */
   private void handleGroups(final int type, List groups) {
      ChatGroup.saveGroupsWithType(type, groups);
      switch (type) {
         case 3:
            // Only type 3 clears, because every fetch chain starts with it; the type 1 reply then
            // adds onto what type 3 left.
            adapter.clearItems();
            break;
      }
      adapter.insertGroups(type, groups);
   }

   private AsyncTaskRunnerCallback createGroupCallback(final int type) {
      return new AsyncTaskRunnerCallback(getActivity()) {

         @Override
         public void onError(String message) {
            // A failed fetch still advances the chain, so an error on the type 3 request does not
            // stop the type 1 request.
            onLoaded(type);
         }

         @Override
         public void onSuccess(String data) {
            handleGroups(type, ChatGroup.listFromJson(data));
            onLoaded(type);
         }

      };
   }

   private ChatForwardActivity getForwardActivity() {
      return (ChatForwardActivity) getActivity();
   }

   private void loadGroupList() {
      CloudInstruction instruction = new CloudInstruction();
      instruction.setTimeout(5000);
      instruction.setCallback(createGroupCallback(1));
      Cloud.getInstance().request("imGroupList.do", instruction);
   }

   private void loadGroupAdList() {
      CloudInstruction instruction = new CloudInstruction();
      instruction.addParam("version", "1");
      instruction.setTimeout(5000);
      instruction.setCallback(createGroupCallback(3));
      Cloud.getInstance().request("imGroupAdList.do", instruction);
   }

   // The ad list (type 3) loads first, then the group list (type 1) finishes the refresh
   private void onLoaded(int type) {
      // Type 3 only hands on to the type 1 request, and the indicator stays on until type 1
      // completes. Any other type value does nothing.
      switch (type) {
         case 3:
            loadGroupList();
            break;
         case 1:
            mProgressLayout.showResult(adapter.getItemCount());
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.refreshWithCount();
            break;
      }
   }

   public static ChatGroupFragment newInstance(boolean forward) {
      Bundle args = new Bundle();
      args.putBoolean("forward", forward);
      ChatGroupFragment fragment = new ChatGroupFragment();
      fragment.setArguments(args);
      return fragment;
   }

   private boolean isForward() {
      // Relies on the arguments bundle that newInstance sets.
      return getArguments().getBoolean("forward");
   }

   private void initAdapter() {
      adapter = new ChatGroupAdapter(isForward());
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.setAdapter(adapter);
   }

   private void loadAll() {
      // Cached rows are shown before any network call, so the list is filled even if both fetches
      // fail.
      List groups = AppDatabase.getInstance().getChatGroupDao().findByType(3);
      adapter.insertGroups(3, groups);
      groups = AppDatabase.getInstance().getChatGroupDao().findByType(1);
      adapter.insertGroups(1, groups);
      adapter.refreshWithCount();

      loadGroupAdList();
   }

   @Override
   protected int getLayoutId() {
      return com.zalroria.android.cmu.R.layout.view_container_refresh;
   }

   @Override
   protected Integer getMenuId() {
      return com.zalroria.android.cmu.R.menu.menu_chat;
   }

   @Override
   protected void initListeners() {
      // The receiver is given the adapter and registered through this fragment; onDestroyView
      // unregisters this same instance.
      receiver = GroupReceiver.create(adapter).registerForGroup(this);
      mSwipeRefreshLayout.setOnRefreshListener(this);
      adapter.setOnItemClickListener(this);
   }

   @Override
   protected void initViews() {
      mSwipeRefreshLayout.setRefreshing(true);

      // The chat menu is offered only outside forward mode.
      setHasOptionsMenu(!isForward());

      initAdapter();

      loadAll();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      getActivity().unregisterReceiver(receiver);
   }

   @Override
   public void onRefresh() {
      // A pull restarts the whole chain from the type 3 request, which clears the adapter when it
      // succeeds.
      loadGroupAdList();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Clears the current-group mark on every resume.
      adapter.setCurrentGroupId(null);
   }

   @Override
   public void onGroupSelect(ChatGroup group) {
      // Same foreground check as onGroupClick. The cast in getForwardActivity requires the host
      // activity to be a ChatForwardActivity. The activity's selection and the row's checked state
      // are toggled together so they stay in step.
      if (App.getForegroundActivity() != getActivity())
         return;
      getForwardActivity().toggleGroup(group);
      adapter.toggleChecked(group);
   }

   @Override
   public void onGroupClick(ChatGroup group) {
      if (App.getForegroundActivity() != getActivity())
         return;
      ChatContentActivity.open(getActivity(), group);
      adapter.setCurrentGroupId(group.getGroupId());
   }

}

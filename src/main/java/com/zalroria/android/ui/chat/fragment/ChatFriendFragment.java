package com.zalroria.android.ui.chat.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.adapter.ChatGroupAdapter;
import com.zalroria.android.ui.chat.model.ChatFriend;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

/**
 * Lists the user's friends as chat groups, fetched from the server when the fragment opens and on
 * pull-to-refresh.
 */
public class ChatFriendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ChatGroupAdapter.OnItemClickListener {

   @BindView(com.zalroria.android.cmu.R.id.refresh_layout)
   SwipeRefreshLayout mSwipeRefreshLayout;
   @BindView(com.zalroria.android.cmu.R.id.progress_layout)
   ProgressLayout mProgressLayout;
   @BindView(com.zalroria.android.cmu.R.id.recyclerView)
   RecyclerView mRecyclerView;

   private ChatGroupAdapter adapter;

   private AsyncTaskRunnerCallback createRequestCallback() {
      // Both outcomes stop the refresh spinner and pass the current item count to the progress
      // layout.
      return new AsyncTaskRunnerCallback(getActivity()) {
         @Override
         public void onError(String message) {
            // On failure the items already shown stay as they are.
            mProgressLayout.showResult(adapter.getItemCount());
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.refreshWithCount();
         }

         @Override
         public void onSuccess(String data) {
            List friends = ChatFriend.fromJson11(data);
            // The parsed result is handed to the adapter on every successful load.
            adapter.addFriendGroups(friends);
            mProgressLayout.showResult(adapter.getItemCount());
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.refreshWithCount();
         }
      };
   }

   private void loadFriends() {
      CloudInstruction instruction = new CloudInstruction();
      instruction.setTimeout(5000);
      instruction.setCallback(createRequestCallback());
      Cloud.getInstance().request("friendList.do", instruction);
   }

   /**
    * The public no-arg constructor lets the system recreate the fragment.
    */
   public ChatFriendFragment () {}

   public static ChatFriendFragment newInstance() {
      return new ChatFriendFragment();
   }

   private void initRecyclerView() {
      adapter = new ChatGroupAdapter(false);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      mRecyclerView.setHasFixedSize(true);
      mRecyclerView.setAdapter(adapter);
   }

   @Override
   protected int getLayoutId() {
      return com.zalroria.android.cmu.R.layout.view_container_refresh;
   }

   @Override
   protected void initListeners() {
      mSwipeRefreshLayout.setOnRefreshListener(this);
      // Uses the adapter that initViews creates, so it must exist before this runs.
      adapter.setOnItemClickListener(this);
   }

   @Override
   protected void initViews() {
      // The spinner shows until the first response arrives.
      mSwipeRefreshLayout.setRefreshing(true);

      initRecyclerView();

      loadFriends();
   }

   @Override
   public void onRefresh() {
      loadFriends();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Clears the highlighted group when this screen comes back, for example after a chat is
      // closed.
      adapter.setCurrentGroupId(null);
   }

   @Override
   public void onGroupSelect(ChatGroup group) {

   }

   @Override
   public void onGroupClick(ChatGroup group) {
      // Taps are ignored while another activity is in the foreground, such as a second tap while
      // the chat screen opens.
      if (App.getForegroundActivity() != getActivity())
         return;
      ChatContentActivity.open(getActivity(), group);
      adapter.setCurrentGroupId(group.getGroupId());
   }

}

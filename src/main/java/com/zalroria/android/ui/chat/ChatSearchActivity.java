package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseSearchActivity;
import com.zalroria.android.ui.chat.adapter.ChatSearchAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;

public class ChatSearchActivity extends BaseSearchActivity {
    private ChatSearchAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_search;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_chat_search;
    }

    @Override
    protected void initListeners() {
        adapter.setClickListener(this::openChatRoom);
    }

    /**
     * This also assigns the field. setAdapterListener and showResults read that field, so this has
     * to run before them.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter = new ChatSearchAdapter();
    }

    /**
     * The reply body goes to the adapter, which lists the groups it holds; their count is passed
     * on.
     */
    @Override
    protected void showResults(String response) {
        adapter.search(response);
        mProgressLayout.showResult(adapter.getItemCount());
    }

    /**
     * Each search sends the raw key as "keyword", and results arrive through the shared task
     * callback.
     */
    @Override
    protected void onSearch(String key) {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("keyword", key);
        instruction.setCallback(createTaskCallback());
        Cloud.getInstance().request("chatSearchHistory.do", instruction);
    }

    private void openChatRoom(ChatGroup group) {
        ChatContentActivity.openChat(getActivity(), group, true);
    }
}

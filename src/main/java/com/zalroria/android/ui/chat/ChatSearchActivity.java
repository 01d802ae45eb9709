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
        adapter.setOnItemClickListener(this::openChatRoom);
    }

    /**
     * This also assigns the field. setAdapterListener and showError read that field, so this has
     * to run before them.
     */
    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter = new ChatSearchAdapter();
    }

    /**
     * The error text goes into the adapter itself, so it shows as a list entry and is counted in
     * the item count passed on.
     */
    @Override
    protected void showError(String error) {
        adapter.setData(error);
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
        ChatContentActivity.start(getActivity(), group, true);
    }
}

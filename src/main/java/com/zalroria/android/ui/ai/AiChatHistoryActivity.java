/*
 * Shows the list of earlier conversations fetched from "aiCharLeftList.do". Tapping an item opens
 * the chat screen with that item's id as its titleId. The new-chat view opens an empty chat, and
 * both paths finish this screen. Typing in the search box filters the adapter's items, and
 * clearing it fetches the list from the server again.
 */
package com.zalroria.android.ui.ai;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.ui.QueryTextListener;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.ai.adapter.AiChatHistoryAdapter;
import com.zalroria.android.ui.ai.model.AiChatHistory;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AiChatHistoryActivity extends BaseActivity implements AiChatHistoryAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.newChat)
    View mNewChat;
    private AiChatHistoryAdapter adapter;
    private List historyList;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AiChatHistoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_chat_history;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_ai_chat_history_search;
    }

    @Override
    protected void setupSearchView(Menu menu, SearchView searchView) {
        // The adapter is created in initData, which is expected to run before the search view can
        // deliver queries.
        searchView.setOnQueryTextListener(new QueryTextListener(searchView) {
            @Override
            public void onQueryChanged(String keyword) {
                // Filtering is done by the adapter on the items it already holds; no request is
                // made.
                adapter.filter(keyword);
            }

            @Override
            public void onQueryCleared() {
                // Clearing the query reloads from the server instead of restoring a locally kept
                // copy.
                loadHistory();
            }
        });
    }

    @Override
    protected void initData() {
        historyList = new ArrayList<>();
        initRecyclerView();
        loadHistory();
    }

    @OnClick(R.id.newChat)
    void onNewChat() {
        AiChatActivity.start(getActivity());
        // Finishing keeps this list off the back stack once a chat is opened.
        finish();
    }

    @Override
    public void onItemClick(AiChatHistory item) {
        // The history item's id becomes the chat screen's titleId, which makes it load that
        // conversation.
        AiChatActivity.startWithTitleId(getActivity(), item.getId());
        finish();
    }

    private void loadHistory() {
        CloudInstruction cloudInstruction = new CloudInstruction();
        // No parameters are added; the callback alone handles the result.
        cloudInstruction.setCallback(createHistoryCallback());
        Cloud.getInstance().request("aiCharLeftList.do", cloudInstruction);
    }

    private void initRecyclerView() {
        adapter = new AiChatHistoryAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setAdapter(adapter);

        // This activity receives item clicks through the OnItemClickListener it implements.
        adapter.setOnItemClickListener(this);
    }

    private AsyncTaskRunnerCallback createHistoryCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String errMsg) {
                // Request failures are shown to the user in a dialog.
                Utils.showDialog(errMsg);
            }

            @Override
            public void onSuccess(String retData) {
                List<AiChatHistory> data = AiChatHistory.parseHistories(retData);
                // The parsed list replaces the adapter's items each time the history loads.
                adapter.setItems(data);
            }
        };
    }
}

package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatShopAdapter;
import com.zalroria.android.ui.chat.model.ChatStickerType;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

/**
 * Lists sticker types. Every screen it starts uses request code 1002. A RESULT_OK from one of them
 * is passed on as this activity's own result, so the caller can refresh too.
 */
public class ChatShopActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChatShopAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChatShopActivity.class), 1002);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_shop;
    }

    @Override
    protected Integer getMenuId() {
        return R.menu.menu_chat_shop;
    }

    @Override
    protected void initListeners() {
        // A download both flags the result for the caller and marks the type as no longer
        // downloadable.
        adapter.setOnItemClickListener(new ChatShopAdapter.OnItemClickListener() {
            @Override
            public void onDownload(ChatStickerType sticker) {
                setResult(RESULT_OK);
                sticker.setDownloadable(false);
            }

            @Override
            public void onItemClick(ChatStickerType sticker) {
                ChatShopContentActivity.start(getActivity(), sticker.getId());
            }
        });
    }

    /**
     * The adapter must exist before the request starts, because the load callback writes into it.
     */
    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadStickerTypes();
    }

    /**
     * The menu id is ignored, so every menu item opens the settings screen.
     */
    @Override
    protected void onMenuItemSelected(int id) {
        ChatShopSettingActivity.start(this);
    }

    /**
     * requestCode is not checked. RESULT_OK from either the content screen or the settings screen
     * redraws the list and is forwarded upward.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }

    private void setupRecyclerView() {
        adapter = new ChatShopAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void loadStickerTypes() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("imStickerTypeList2.do", instruction);
    }

    /**
     * onMessage shows the message as an error. onError receives the response body, parses it into
     * the list and passes the resulting count on.
     */
    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showErrorMessage(message);
            }

            @Override
            public void onSuccess(String content) {
                adapter.setStickers(ChatStickerType.parseList(content));
                mProgressLayout.showResult(adapter.getItemCount());
            }
        };
    }
}

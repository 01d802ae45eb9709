/*
 * Shows the stickers of one sticker type in a four-column grid inside a progress layout that
 * starts in the loading state. The type id travels through the fragment arguments set by
 * newInstance. loadStickers first reads the stickers stored locally for that id and asks the
 * server only when none are found. The server reply is parsed and stored through saveFromJson,
 * then handed to the same adapter. A tapped sticker goes to the hosting ChatContentActivity,
 * either as a preview toggle or as a direct send, depending on a global setting.
 */
package com.zalroria.android.ui.chat.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseFragment;
import com.zalroria.android.ui.chat.ChatContentActivity;
import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.adapter.ChatStickerAdapter;
import com.zalroria.android.ui.chat.model.ChatStickerImage;
import com.zalroria.android.ui.chat.model.ChatStickerType;
import com.github.androidprogresslayout.ProgressLayout;

import java.util.List;

/**
 * 表情贴图列表界面
 */
public class ChatStickerFragment extends BaseFragment {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ChatStickerAdapter adapter;

    /**
     * Only the success path is handled: the raw JSON is parsed and stored, then the progress
     * layout switches to content and the adapter gets the list.
     */
    private AsyncTaskRunnerCallback createCloudCallback() {
        return new AsyncTaskRunnerCallback() {
            @Override
            public void onSuccess(String networkResult) {
                List<ChatStickerImage> stickers = ChatStickerImage.saveFromJson(networkResult);
                mProgressLayout.showContent();
                adapter.setStickers(stickers);
            }
        };
    }

    /**
     * 获取服务端上的表情贴图
     */
    private void requestStickers() {
        CloudInstruction instruction = new CloudInstruction();
        // The id read from the arguments picks which type's stickers the server returns.
        instruction.addParam("typeId", getTypeId());
        instruction.setCallback(createCloudCallback());
        Cloud.getInstance().request("imStickerImgList2.do", instruction);
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    private ChatContentActivity getChatActivity() {
        return (ChatContentActivity) getActivity();
    }

    private String getTypeId() {
        // Arguments exist only when the fragment was built through newInstance; otherwise
        // getArguments returns null here.
        return getArguments().getString("typeId");
    }

    public static ChatStickerFragment newInstance(ChatStickerType type) {
        Bundle args = new Bundle();
        args.putString("typeId", type.getId());
        ChatStickerFragment fragment = new ChatStickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 表情贴图点击处理方法
     * 若当前状态须跳转到表情贴图预览界面，则跳转；否则，直接发送表情贴图
     *
     * @param sticker 被点击的表情贴图
     */
    private void onStickerSelected(ChatStickerImage sticker) {
        if (ChatUtil.isStickerPreviewEnabled()) {
            getChatActivity().toggleStickerPreview(sticker);
        } else {
            getChatActivity().sendSticker(sticker);
        }
    }

    private void setupRecyclerView() {
        adapter = new ChatStickerAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 8));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_container;
    }

    @Override
    protected void initListeners() {
        // adapter is created in setupRecyclerView, so this needs initViews to have run first or it
        // fails on a null adapter.
        adapter.setOnItemClickListener(this::onStickerSelected);
    }

    @Override
    protected void initViews() {
        // Loading stays visible until either the local list or the server reply arrives.
        mProgressLayout.showLoading();
        // Creates the adapter before loadStickers hands it any list.
        setupRecyclerView();
        loadStickers();
    }

    /**
     * 加载表情贴图数据
     */
    public void loadStickers() {
        List<ChatStickerImage> stickers = ChatStickerImage.loadByType(getTypeId());
        if (stickers.isEmpty()) {
            // 如果返回的表情贴图列表为空，则到服务端获取
            requestStickers();
        } else {
            mProgressLayout.showContent();
            adapter.setStickers(stickers);
        }
    }
}

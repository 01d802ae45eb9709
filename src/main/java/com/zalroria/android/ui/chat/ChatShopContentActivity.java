/*
 * Shows one sticker pack: its name, author and icon come from the locally known pack, and its
 * images are fetched from the server into a four-column grid. The pack id arrives as the "id"
 * extra and is read again by each load. The action button downloads the pack by unhiding it, marks
 * the result OK for the caller, and redraws itself from the pack's hide flag.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.decorator.SpaceItemDecoration;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatStickerAdapter;
import com.zalroria.android.ui.chat.model.ChatStickerImage;
import com.zalroria.android.ui.chat.model.ChatStickerType;
import com.zalroria.android.utils.Utils;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatShopContentActivity extends BaseActivity {

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(androidx.biometric.R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.author)
    TextView mAuthor;
    @BindView(R.id.action)
    TextView mAction;

    private ChatStickerAdapter stickerAdapter;
    /**
     * loadSticker sets this field, and onAction and updateActionButton read it, so both depend on
     * initViews having run first.
     */
    private ChatStickerType stickerType;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ChatShopContentActivity.class);
        intent.putExtra("id", id);

        // Request code 1002 sends this page's result to the caller's onActivityResult.
        activity.startActivityForResult(intent, 1002);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_shop_content;
    }

    @Override
    protected void initViews() {
        mProgressLayout.showLoading();
        setupRecyclerView();
        loadSticker();
        // The header is filled from stored data at once, while the image list waits on the
        // network. The progress layout tracks only the image request.
        loadStickerImages();
    }

    @OnClick(R.id.action)
    public void onAction() {
        setResult(RESULT_OK);
        stickerType.updateHide(false);
        updateActionButton();
    }

    private void setupRecyclerView() {
        stickerAdapter = new ChatStickerAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration is given a spacing of 12. Nested scrolling is then turned off, so the
        // grid does not run its own nested scroll.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(mRecyclerView, 12));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(stickerAdapter);
    }

    private void loadSticker() {
        // The id from the extra must match a locally known pack, because the lines below use the
        // looked-up result directly.
        stickerType = ChatStickerType.findById(getStickerId());
        mName.setText(stickerType.getTypeName());
        mAuthor.setText(stickerType.getUserName());
        stickerType.displayIcon(mImage);

        updateActionButton();
    }

    private void loadStickerImages() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.addParam("typeId", getStickerId());
        instruction.setCallback(createLoadCallback());
        Cloud.getInstance().request("imStickerImgList2.do", instruction);
    }

    private AsyncTaskRunnerCallback createLoadCallback() {
        return new AsyncTaskRunnerCallback(this) {
            @Override
            public void onError(String message) {
                mProgressLayout.showError();
                Utils.showErrorMessage(message);
            }

            @Override
            public void onSuccess(String content) {
                stickerAdapter.setStickers(ChatStickerImage.saveFromJson(content));
                mProgressLayout.showResult(stickerAdapter.getItemCount());
            }
        };
    }

    private void updateActionButton() {
        // A hidden pack gets an enabled button with white "download" text. A shown pack gets a
        // disabled button in the other color with "downloaded" text, so the pack cannot be
        // downloaded twice from this page.
        mAction.setEnabled(stickerType.isHide());
        mAction.setTextColor(stickerType.isHide() ? Color.WHITE : -9079435);
        mAction.setText(stickerType.isHide() ? R.string.chat_shop_content_download : R.string.chat_shop_content_downloaded);
    }

    private String getStickerId() {
        return getIntent().getStringExtra("id");
    }
}

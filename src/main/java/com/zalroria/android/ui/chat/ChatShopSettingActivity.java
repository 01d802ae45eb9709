package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.helper.ItemTouchCallback;
import com.zalroria.android.custom.recyclerview.impl.StartDragListener;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatShopSettingAdapter;
import com.zalroria.android.utils.Prefers;

/**
 * Sticker settings: a preview switch backed by a preference, and a list whose rows can be dragged
 * to reorder. Any item change sets RESULT_OK for the shop screen.
 */
public class ChatShopSettingActivity extends BaseActivity implements StartDragListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.preview)
    SwitchCompat mSwitchCompat;

    private ItemTouchHelper itemTouchHelper;
    private ChatShopSettingAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChatShopSettingActivity.class), 1002);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_shop_setting;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemChangeListener(new ChatShopSettingAdapter.OnItemChangeListener() {
            @Override
            public void onItemChange() {
                setResult(RESULT_OK);
            }
        });
    }

    @Override
    protected void initViews() {
        // If the switch listener is already bound, setChecked calls onCheckedChanged only when the
        // state actually changes, and that writes the same value back.
        mSwitchCompat.setChecked(ChatUtil.isStickerPreviewEnabled());
        setupRecyclerView();
    }

    /**
     * itemTouchHelper is set only in setupRecyclerView, so a drag can start only after initViews
     * has run.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    @OnCheckedChanged(R.id.preview)
    public void onCheckedChanged(boolean checked) {
        Prefers.put("stickerPreview", checked);
    }

    private void setupRecyclerView() {
        // The adapter gets this activity as its drag listener, which is how a row reaches
        // onStartDrag.
        adapter = new ChatShopSettingAdapter(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        itemTouchHelper = ItemTouchCallback.attachMoveHelper(mRecyclerView);
    }
}

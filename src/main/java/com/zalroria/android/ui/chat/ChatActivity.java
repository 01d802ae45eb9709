package com.zalroria.android.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.adapter.ChatPagerAdapter;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.widget.NewDialog;
import com.zalroria.android.ui.login.LoginUtil;

/**
 * The chat home: the tabs of ChatPagerAdapter (recent chats, groups, LINE, contacts, mentions)
 * with their unread badges, and the lists' menu (new chat, message search). Opened from the home grid ("im") or from a chat notification, whose
 * groupId, groupName and groupType (a String) extras open that conversation at once.
 */
public class ChatActivity extends BaseActivity {
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.shadow)
    View mShadow;

    private ChatPagerAdapter adapter;
    private BroadcastReceiver countReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        LoginUtil.redirectToLogin(this);
        setupPager();
        registerCountReceiver();
        openGroupExtra();
    }

    /**
     * The list tabs add menu_chat: a new chat (room, topic or LINE group) and the message search.
     */
    @Override
    protected void onMenuItemSelected(int menuId) {
        if (menuId == R.id.action_chat_new) {
            NewDialog.newInstance().show(getSupportFragmentManager(), null);
        } else if (menuId == R.id.action_chat_search) {
            ChatSearchActivity.start(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A notification tap reaches the open screen here (CLEAR_TOP | SINGLE_TOP).
        super.onNewIntent(intent);
        setIntent(intent);
        openGroupExtra();
    }

    @Override
    protected void onDestroy() {
        if (countReceiver != null) unregisterReceiver(countReceiver);
        super.onDestroy();
    }

    private void setupPager() {
        adapter = new ChatPagerAdapter(getSupportFragmentManager(), false);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        mTabs.setViewPager(mViewPager);
        refreshCounts();
    }

    /**
     * The lists store their unread totals and broadcast UPDATE_COUNT; the tab badges follow.
     */
    private void registerCountReceiver() {
        countReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshCounts();
            }
        };
        IntentFilter filter = new IntentFilter("com.zalroria.android.cmu.action.UPDATE_COUNT");
        ContextCompat.registerReceiver(this, countReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void refreshCounts() {
        // The tab strip rebuilds its custom tab views from the adapter's counters.
        adapter.refreshUnreadCounts();
    }

    /**
     * The stored group when there is one, else a group made from the extras.
     * ChatContentActivity.openChat removes the extras, so each notification opens once.
     */
    private void openGroupExtra() {
        String groupId = getIntent().getStringExtra("groupId");
        if (TextUtils.isEmpty(groupId) || isFinishing()) return;
        ChatGroup group = ChatGroup.findById(groupId);
        if (group == null) {
            group = ChatGroup.newWithId(groupId);
            group.setGroupName(getIntent().getStringExtra("groupName"));
            String groupType = getIntent().getStringExtra("groupType");
            if (!TextUtils.isEmpty(groupType) && TextUtils.isDigitsOnly(groupType)) group.setGroupType(Integer.parseInt(groupType));
        }
        ChatContentActivity.open(this, group);
    }
}

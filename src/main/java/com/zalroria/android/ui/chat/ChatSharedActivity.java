package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseTabActivity;
import com.zalroria.android.ui.chat.fragment.ChatSharedFragment;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.utils.ResUtil;

public class ChatSharedActivity extends BaseTabActivity {

    /**
     * group must be non-null, since its name and id are read for the "title" and "gid" extras.
     */
    public static void start(Activity activity, ChatGroup group) {
        Intent intent = new Intent(activity, ChatSharedActivity.class);
        intent.putExtra("title", group.getName());
        intent.putExtra("gid", group.getId());

        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_shared;
    }

    @Override
    protected CharSequence[] getTabTitles() {
        return ResUtil.getTextArray(R.array.tab_chat_shared);
    }

    /**
     * Only position 0 gets "image". Every other tab, however many the array defines, gets "file".
     */
    @Override
    protected Fragment createFragment(int position) {
        return ChatSharedFragment.newInstance(position == 0 ? "image" : "file");
    }
}

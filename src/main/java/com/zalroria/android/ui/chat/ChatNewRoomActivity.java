/*
 * Starts a group chat from the contacts picked in the embedded ContactFragment. A menu tap
 * converts the InviteView selection into ChatUsers and checks the group size. It then appends the
 * current user, hands the list to ChatUtil.startGroupChat and closes the screen. No name or server
 * request is involved here.
 */
package com.zalroria.android.ui.chat;

import android.app.Activity;
import android.content.Intent;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.chat.model.ChatUser;
import com.zalroria.android.ui.contact.ContactMode;
import com.zalroria.android.ui.contact.custom.InviteView;
import com.zalroria.android.ui.contact.fragment.ContactFragment;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.utils.Prefers;
import com.zalroria.android.utils.ResUtil;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatNewRoomActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_new_room;
    }

    /**
     * An empty list means the input was rejected. A dialog has already been shown in that case,
     * and the caller stops on isEmpty(). With a limit of 10, 9 picks give a count of 10, which
     * passes, while 10 picks give 11, which is rejected.
     */
    private List collectSelectedMembers() {
        if (InviteView.getInstance().isEmpty()) {
            Utils.showDialog(R.string.error_chat_member_empty);
            return new ArrayList();
        }

        List chatUsers = new ArrayList();
        for (ContactPerson person : (List<ContactPerson>) InviteView.getInstance().getPeople()) {
            chatUsers.add(ChatUser.fromContact(person));
        }

        // 查看群成员是否超上限
        int count = chatUsers.size() + 1; // 加了自己
        if (count > Prefers.getImGroupLimit()) {
            Utils.showDialog(ResUtil.getString(R.string.error_chat_member_count, Prefers.getImGroupLimit()));
            return new ArrayList();
        }

        return chatUsers;
    }

    @Override
    protected void onDestroy() {
        // Clears the shared selection so it does not carry over to the next screen that uses
        // InviteView.
        InviteView.getInstance().clear();
        super.onDestroy();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChatNewRoomActivity.class));
    }

    @Override
    protected void initViews() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ContactFragment.newInstance(ContactMode.INVITE_TO_CONF))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onMenuItemSelected(int resourceId) {
        List chatUsers = collectSelectedMembers();
        if (chatUsers.isEmpty()) {
            return;
        }

        // The current user is appended only after the size check, which already counted them.
        chatUsers.add(ChatUser.currentUser());
        ChatUtil.startGroupChat(chatUsers);
        finish();
    }
}

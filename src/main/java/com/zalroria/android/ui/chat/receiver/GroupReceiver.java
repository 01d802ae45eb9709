/*
 * Listens for chat broadcasts and routes each one by its action to a ChatGroupAdapterImpl or, for
 * recent-list loading, to a ChatRecentFragment. Callers build it with create and then call one
 * register method, which picks the action set. Group and line screens get the nine base actions
 * plus GROUP_MEMBER. The recent screen gets the base actions plus four recent-list actions. Each
 * broadcast goes through handleAction, and then the adapter saves its unread count; most actions
 * first parse the "result" extra as JSON into a ChatMessage or ChatGroup.
 */
package com.zalroria.android.ui.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zalroria.android.ui.chat.ChatUtil;
import com.zalroria.android.ui.chat.fragment.ChatGroupFragment;
import com.zalroria.android.ui.chat.fragment.ChatLineFragment;
import com.zalroria.android.ui.chat.fragment.ChatRecentFragment;
import com.zalroria.android.ui.chat.impl.ChatGroupAdapterImpl;
import com.zalroria.android.ui.chat.model.ChatGroup;
import com.zalroria.android.ui.chat.model.ChatMessage;

public class GroupReceiver extends BroadcastReceiver {

    /**
     * Takes every adapter-bound update and the saveUnreadCount call that follows each broadcast;
     * it is set once by the constructor.
     */
    private ChatGroupAdapterImpl adapter;
    /**
     * Stays null unless registerForRecent or setRecentFragment runs; whether it is set is the flag
     * passed to removeGroup on DELETE_MSG.
     */
    private ChatRecentFragment recentFragment;

    private GroupReceiver(ChatGroupAdapterImpl adapter) {
        this.adapter = adapter;
    }

    /**
     * Base action set shared by all three registrations; each call returns a new filter, so
     * callers can add actions without changing another registration's filter.
     */
    private IntentFilter buildGroupFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalroria.android.cmu.action.REFRESH");
        filter.addAction("com.zalroria.android.cmu.action.LAST_CID");
        filter.addAction("com.zalroria.android.cmu.action.LAST_CID_TO_FROM");
        filter.addAction("com.zalroria.android.cmu.action.MESSAGE");
        filter.addAction("com.zalroria.android.cmu.action.JOIN_GROUP");
        filter.addAction("com.zalroria.android.cmu.action.DELETE_MSG");
        filter.addAction("com.zalroria.android.cmu.action.LEFT_GROUP");
        filter.addAction("com.zalroria.android.cmu.action.EDIT_GROUP");
        filter.addAction("com.zalroria.android.cmu.action.TRANSFER_GROUP");
        return filter;
    }

    private IntentFilter buildMemberFilter() {
        // The copy constructor carries over the nine base actions before GROUP_MEMBER is added.
        IntentFilter filter = new IntentFilter(buildGroupFilter());
        filter.addAction("com.zalroria.android.cmu.action.GROUP_MEMBER");
        return filter;
    }

    /**
     * Only this filter carries LAST_CON, LAST_CON_ERROR and UPDATE_PHOTO, whose cases call into
     * recentFragment; registerForRecent stores that fragment alongside it.
     */
    private IntentFilter buildRecentFilter() {
        IntentFilter filter = new IntentFilter(buildGroupFilter());
        filter.addAction("com.zalroria.android.cmu.action.LAST_CON");
        filter.addAction("com.zalroria.android.cmu.action.LAST_CON_ERROR");
        filter.addAction("com.zalroria.android.cmu.action.UPDATE_PHOTO");
        filter.addAction("com.zalroria.android.cmu.action.REVOKE_TEXT");
        return filter;
    }

    /** Use for Line building */
    private IntentFilter getMemberFilter() {
        //return brand new
        return new IntentFilter(buildMemberFilter());
    }

    public GroupReceiver registerForGroup(ChatGroupFragment fragment) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver;
        // returning this lets the call chain onto create.
        ContextCompat.registerReceiver(fragment.getActivity(), this, buildMemberFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        return this;
    }

    public GroupReceiver registerForLine(ChatLineFragment fragment) {
        // getMemberFilter yields the same actions as buildMemberFilter, so the line screen reacts
        // to the same broadcasts as the group screen.
        ContextCompat.registerReceiver(fragment.getActivity(), this, getMemberFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        return this;
    }

    public GroupReceiver registerForRecent(ChatRecentFragment fragment) {
        ContextCompat.registerReceiver(fragment.getActivity(), this, buildRecentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Stored so that the recent-only cases in handleAction have a fragment to call.
        setRecentFragment(fragment);
        return this;
    }

    public ChatRecentFragment getRecentFragment() {
        return recentFragment;
    }

    public void setRecentFragment(ChatRecentFragment recentFragment) {
        this.recentFragment = recentFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a parse failure on "result", is printed and swallowed;
        // saveUnreadCount is then skipped for that broadcast.
        try {
            handleAction(intent);
            // Runs after every broadcast that handleAction finishes without throwing, including
            // actions that fall to the default case.
            adapter.saveUnreadCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleAction(Intent intent) {
        String action = intent.getAction();
        // The single "result" extra carries every payload; REFRESH, LAST_CON_ERROR, UPDATE_PHOTO
        // and REVOKE_TEXT ignore it.
        String result = intent.getStringExtra("result");

        // An empty action does nothing here, but onReceive still calls saveUnreadCount.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "com.zalroria.android.cmu.action.DELETE_MSG": {
                // The second argument is true only when a recent fragment has been stored, which
                // registerForRecent does.
                adapter.removeGroup(ChatMessage.fromJson(result).getGroupId(), this.getRecentFragment() != null);
                break;
            }
            case "com.zalroria.android.cmu.action.REFRESH": {
                adapter.onRefresh();
                break;
            }
            // MESSAGE and JOIN_GROUP share one path: both are parsed as a ChatMessage and handed
            // to onNewMessage.
            case "com.zalroria.android.cmu.action.MESSAGE":
            case "com.zalroria.android.cmu.action.JOIN_GROUP": {
                adapter.onNewMessage(ChatMessage.fromJson(result));
                break;
            }
            case "com.zalroria.android.cmu.action.GROUP_MEMBER": {
                adapter.onMembersChanged(ChatMessage.fromJson(result));
                break;
            }
            // Both LAST_CID variants update an existing message the same way.
            case "com.zalroria.android.cmu.action.LAST_CID_TO_FROM":
            case "com.zalroria.android.cmu.action.LAST_CID": {
                adapter.updateMessage(ChatMessage.fromJson(result));
                break;
            }
            case "com.zalroria.android.cmu.action.EDIT_GROUP": {
                adapter.showGroupInfo(ChatGroup.fromJson(result));
                break;
            }
            case "com.zalroria.android.cmu.action.LAST_CON": {
                // Unlike the other cases, LAST_CON passes the raw JSON string to the fragment
                // unparsed.
                this.getRecentFragment().onLoadResponse(result);
                break;
            }
            case "com.zalroria.android.cmu.action.LAST_CON_ERROR": {
                this.getRecentFragment().finishLoading();
                break;
            }
            case "com.zalroria.android.cmu.action.UPDATE_PHOTO": {
                this.getRecentFragment().refreshList();
                break;
            }
            case "com.zalroria.android.cmu.action.REVOKE_TEXT": {
                // Touches neither the adapter nor the fragment directly; it only calls the static
                // ChatUtil.queryLastContacts.
                ChatUtil.queryLastContacts();
                break;
            }
            case "com.zalroria.android.cmu.action.TRANSFER_GROUP": {
                adapter.onGroupTransferred(ChatMessage.fromJson(result));
                break;
            }
            case "com.zalroria.android.cmu.action.LEFT_GROUP": {
                adapter.onMemberLeft(ChatMessage.fromJson(result));
                break;
            }
            default:
                break;
        }
    }

    /**
     * The only way to construct one, because the constructor is private; the result receives
     * nothing until a register method is called.
     */
    public static GroupReceiver create(ChatGroupAdapterImpl adapter) {
        return new GroupReceiver(adapter);
    }
}

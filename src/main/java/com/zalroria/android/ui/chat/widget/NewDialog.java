/*
 * A bottom-sheet dialog offering line, room and topic options; each one dismisses the dialog and
 * then starts its matching new-chat activity.
 */
package com.zalroria.android.ui.chat.widget;

import android.view.View;
import android.widget.TableRow;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.android.Setting;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseSheetDialog;
import com.zalroria.android.ui.chat.ChatNewLineActivity;
import com.zalroria.android.ui.chat.ChatNewRoomActivity;
import com.zalroria.android.ui.chat.ChatNewTopicActivity;

public class NewDialog extends BaseSheetDialog {

    @BindView(R.id.line)
    TableRow mLine;

    public static NewDialog newInstance() {
        return new NewDialog();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_chat_new;
    }

    @Override
    protected void onViewBound() {
        // The line option shows only when Setting.isLineEnabled returns true.
        mLine.setVisibility(Setting.isLineEnabled() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.line)
    public void onLine() {
        // The dialog is dismissed before the activity is started, and getActivity still supplies
        // the host for the launch.
        dismiss();

        ChatNewLineActivity.start(getActivity());
    }

    @OnClick(R.id.room)
    public void onRoom() {
        dismiss();

        ChatNewRoomActivity.start(getActivity());
    }

    @OnClick(R.id.topic)
    public void onTopic() {
        dismiss();

        ChatNewTopicActivity.start(getActivity());
    }
}

/*
 * Binds the sticker settings page: it stores the list and the preview switch in the activity's
 * fields and forwards the switch's checked changes to onCheckedChanged. A lookup throws, quoting
 * its text, when an id is missing or the view type differs.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatShopSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChatShopSettingActivity target;

    private View switchView;

    @UiThread
    public ChatShopSettingActivity_ViewBinding(ChatShopSettingActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

        switchView = Utils.findRequiredView(source, R.id.preview, "field 'mSwitchCompat' and method 'onCheckedChanged'");
        target.mSwitchCompat = Utils.castView(switchView, R.id.preview, "field 'mSwitchCompat'", SwitchCompat.class);
        ((CompoundButton) switchView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Checked changes, including those caused by calling setChecked in code when the state
            // actually changes, reach onCheckedChanged with only the new state; the view argument
            // is dropped.
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                target.onCheckedChanged(isChecked);
            }
        });
    }
}

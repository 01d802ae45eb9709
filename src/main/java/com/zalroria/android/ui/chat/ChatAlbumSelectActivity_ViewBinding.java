/*
 * Binds the album picker's progress layout and album list onto the activity's fields after the
 * base binding. Both lookups are required, so a missing id fails at bind time, naming the field,
 * and no click listeners are set here.
 */
package com.zalroria.android.ui.chat;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class ChatAlbumSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ChatAlbumSelectActivity target;

	@UiThread
	public ChatAlbumSelectActivity_ViewBinding(ChatAlbumSelectActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}
}

/*
 * Binds the edit screen's views by id onto its fields after the base binding has run, and sends
 * clicks on the add button to onAdd. Every lookup is required, so a layout missing one of these
 * ids fails at bind time, naming the field.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatAlbumEditActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ChatAlbumEditActivity target;

	private View addView;

	@UiThread
	public ChatAlbumEditActivity_ViewBinding(final ChatAlbumEditActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
		// The add button's id comes from the appcompat library's R rather than the app's, so the
		// layout must use that id.
		view = Utils.findRequiredView(source, androidx.appcompat.R.id.add, "field 'mAdd' and method 'onAdd'");
		target.mAdd = Utils.castView(view, androidx.appcompat.R.id.add, "field 'mAdd'", Button.class);
		addView = view;
		// ButterKnife's debouncing listener ignores repeat clicks until the main thread re-enables
		// it, so rapid taps reach onAdd once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onAdd();
			}
		});
	}
}

/*
 * Binds the photo screen's refresh layout, photo grid, uploader list, confirm button, and count
 * and date labels onto the activity's fields, and sends confirm clicks to onClick. Every lookup is
 * required, so a layout missing any of these ids fails at bind time, naming the field.
 */
package com.zalroria.android.ui.chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class ChatAlbumPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
	private ChatAlbumPhotoActivity target;

	private View confirmView;

	@UiThread
	public ChatAlbumPhotoActivity_ViewBinding(final ChatAlbumPhotoActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mUploader = Utils.findRequiredViewAsType(source, R.id.uploader, "field 'mUploader'", RecyclerView.class);
		// The one confirm view is cast into mConfirm and also kept in confirmView.
		view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onClick'");
		target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
		confirmView = view;
		// Repeat clicks are ignored until the main thread re-enables the listener, so a double tap
		// cannot send two delete requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
		target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
	}
}

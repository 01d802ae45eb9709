/*
 * Binds RssActivity's three views from the inflated layout by id, after the base binding has run.
 * Each lookup is required, so a missing or wrongly typed view fails here rather than later when
 * the activity uses it.
 */
package com.zalroria.android.ui.rss;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;
import com.github.androidprogresslayout.ProgressLayout;

public class RssActivity_ViewBinding extends BaseActivity_ViewBinding {
	private RssActivity target;

	@UiThread
	public RssActivity_ViewBinding(RssActivity target, View source) {
		super(target, source);

		this.target = target;

		// The quoted field name only labels the failure message raised when the view cannot be
		// found.
		target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
		target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
	}
}

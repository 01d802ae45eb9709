/*
 * Fills a list row holder's date, title and author text views from the row view. unbind later
 * clears them again, and it can do so only once per binding.
 */
package com.zalroria.android.ui.rss.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class RssAdapter$ViewHolder_ViewBinding implements Unbinder {
	private RssAdapter.ViewHolder target;

	@UiThread
	public RssAdapter$ViewHolder_ViewBinding(RssAdapter.ViewHolder target, View source) {
		this.target = target;

		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
		target.title = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'title'", TextView.class);
		target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RssAdapter.ViewHolder target = this.target;
		// A second unbind fails here, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the views marks the binding as spent before its fields are
		// released.
		this.target = null;

		target.date = null;
		target.title = null;
		target.author = null;
	}
}

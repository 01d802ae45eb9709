/*
 * Binds the summary screen's title and summary text views, after the base binding has run.
 */
package com.zalroria.android.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media.R;

import butterknife.internal.Utils;

import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class SearchAiSummaryActivity_ViewBinding extends BaseActivity_ViewBinding {
	private SearchAiSummaryActivity target;

	@UiThread
	public SearchAiSummaryActivity_ViewBinding(SearchAiSummaryActivity target, View source) {
		super(target, source);

		this.target = target;

		// Here R is the imported androidx.media.R class, while the summary id on the next line
		// comes from the app's own R class.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mSummary = Utils.findRequiredViewAsType(source, com.zalroria.android.cmu.R.id.summary, "field 'mSummary'", TextView.class);
	}
}

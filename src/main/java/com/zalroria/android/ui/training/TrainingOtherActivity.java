/*
 * Lets the user choose video or food types for a list of people passed in as a string, and returns
 * those choices to the caller. start opens the screen for a result with request code 1000. The
 * video and food flags configure the adapter, and they decide which value sets go back when the
 * done menu item is chosen.
 */
package com.zalroria.android.ui.training;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity;
import com.zalroria.android.ui.contact.model.ContactPerson;
import com.zalroria.android.ui.training.adapter.TrainingOtherAdapter;
import com.github.androidprogresslayout.ProgressLayout;

public class TrainingOtherActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;

	@BindView(R.id.progress_layout)
	ProgressLayout mProgressLayout;

	private TrainingOtherAdapter adapter;

	public static void start(Activity activity, boolean video, boolean food, String people) {
		Intent intent = new Intent(activity, TrainingOtherActivity.class);
		intent.putExtra("people", people);
		intent.putExtra("video", video);
		intent.putExtra("food", food);
		activity.startActivityForResult(intent, 1000);
	}

	private String getPeople() {
		return getIntent().getStringExtra("people");
	}

	private boolean isVideo() {
		return getIntent().getBooleanExtra("video", false);
	}

	private boolean isFood() {
		return getIntent().getBooleanExtra("food", false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_training_other;
	}

	@Override
	protected Integer getMenuId() {
		return R.menu.menu_done;
	}

	@Override
	protected void initViews() {
		setupRecyclerView();
		loadPeople();
	}

	private void setupRecyclerView() {
		adapter = new TrainingOtherAdapter(isVideo(), isFood());
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * The people string is parsed locally with no request, so no loading state is shown first.
	 */
	private void loadPeople() {
		adapter.setItems(ContactPerson.parseList(getPeople()));
		mProgressLayout.showResult(adapter.getItemCount());
	}

	@Override
	protected void onMenuItemSelected(int menuId) {
		// The people string is sent back unchanged; videoTypes and foodTypes are added only when
		// their flag was set at start, so the caller should read just the keys it asked for.
		Intent intent = new Intent();
		intent.putExtra("people", getPeople());
		if (isVideo()) intent.putExtra("videoTypes", adapter.videoValues());
		if (isFood()) intent.putExtra("foodTypes", adapter.foodValues());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}

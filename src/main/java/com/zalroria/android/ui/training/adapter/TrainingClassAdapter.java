/*
 * Lists training classes, one row per Training, and passes the tapped Training to a listener.
 * setItems copies the caller's list and redraws all rows. Binding fills date range, branch,
 * status, class name and department, and sets branch and status visibility from values the
 * Training computes. It then picks the type icon from the class and tints the status background
 * with the status color.
 */
package com.zalroria.android.ui.training.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.Training;

import java.util.ArrayList;
import java.util.List;

public class TrainingClassAdapter extends
		RecyclerView.Adapter<TrainingClassAdapter.ViewHolder> {

	private OnItemClickListener listener;

	/**
	 * Owned list: setItems clears and refills it, so the caller's list can change later without
	 * touching the rows.
	 */
	private List items = new ArrayList<>();

	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_training_class, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Training training = (Training) items.get(position);

		holder.time.setText(training.getDateRangeText());
		holder.branch.setText(training.getBranchName());
		holder.status.setText(training.getApplyStatusDesc());
		holder.name.setText(training.getTrainingClass().getClassName());
		holder.dept.setText(training.getTrainingClass().getDept());

		// These getters return View visibility constants passed straight to setVisibility; the
		// text is set first either way.
		holder.branch.setVisibility(training.getBranchVisibility());
		holder.status.setVisibility(training.getApplyStatusDescVisibility());
		holder.type.setImageResource(training.getTrainingClass().getTypeIconRes());

		// SRC_IN keeps the status background's shape and paints it in the training's status color.
		holder.status.getBackground().setColorFilter(training.getStatusColor(), PorterDuff.Mode.SRC_IN);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		@BindView(R.id.type)
		ImageView type;

		@BindView(R.id.name)
		TextView name;

		@BindView(R.id.branch)
		TextView branch;

		@BindView(R.id.status)
		TextView status;

		@BindView(R.id.time)
		TextView time;

		@BindView(R.id.dept)
		TextView dept;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Uses the layout position, the row as currently drawn, to pick the Training.
			listener
					.onItemClick((Training) items.get(getLayoutPosition()));
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {

		void onItemClick(Training item);
	}
}

/*
 * Shows training applications, one row per Training, each with a nested list of its sign entries,
 * and reports row taps to a listener. setItems copies the given list into the adapter's own list
 * and redraws every row. Binding fills the text fields and tints the status background with the
 * training's status color. It also gives the nested RecyclerView a new TrainingApplySignAdapter. A
 * tap passes the Training at the row's layout position to the listener set through
 * setOnItemClickListener.
 */
package com.zalroria.android.ui.training.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.Training;

import java.util.ArrayList;
import java.util.List;

public class TrainingApplyAdapter extends
		RecyclerView.Adapter<TrainingApplyAdapter.ViewHolder> {

	private OnItemClickListener listener;

	/**
	 * Owned list: setItems replaces its contents, so later changes to the caller's list do not
	 * reach the rows.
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
				.inflate(R.layout.adapter_training_apply, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Training training = (Training) items.get(position);

		holder.time.setText(training.getDateRangeText());
		holder.name.setText(training.getClassLabel());
		holder.status.setText(training.getCheckStatusDesc());
		holder.room.setText(training.getClassroom());
		holder.student.setText(training.getStudentName());
		holder.apply.setText(training.getApplyName());

		holder.recycler.setHasFixedSize(true);
		// A new sign adapter is made on every bind, since a recycled row may have shown another
		// training.
		holder.recycler.setAdapter(new TrainingApplySignAdapter(training.getSignInfo()));
		// The sign list is shown only with two or more entries; with one or none it is hidden,
		// though its adapter is still set.
		holder.recycler.setVisibility(training.getSignInfo().size() > 1 ? View.VISIBLE : View.GONE);

		// SRC_IN keeps the background's shape and paints it in the status color.
		holder.status.getBackground().setColorFilter(training.getStatusColor(), PorterDuff.Mode.SRC_IN);

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		@BindView(R.id.time)
		TextView time;

		@BindView(R.id.name)
		TextView name;

		@BindView(R.id.status)
		TextView status;

		@BindView(R.id.room)
		TextView room;

		@BindView(R.id.student)
		TextView student;

		@BindView(R.id.apply)
		TextView apply;

		@BindView(R.id.recycler)
		RecyclerView recycler;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// The whole row is clickable and routed to onClick below.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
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

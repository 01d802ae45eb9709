/*
 * Lists the students picked for one training, lets each row be removed or given extra choices, and
 * turns the list into lists of NameValuePair. The constructor reads the training's active params
 * once. Each row shows the student's name and avatar, plus other and tech buttons depending on the
 * training's options. Tapping other or tech opens a dialog whose positive button writes the choice
 * onto the TrainingStudent in place. The tech dialog stores an index into params, which
 * buildTechCertifyPairs later maps to that param's value.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalroria.android.cmu.R;
import com.zalroria.android.network.model.NameValuePair;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.training.model.TrainingParam;
import com.zalroria.android.ui.training.model.TrainingStudent;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainingAgentAdapter extends
		RecyclerView.Adapter<TrainingAgentAdapter.ViewHolder> {

	/**
	 * Raw list of TrainingStudent in row order; holders index into it by layout position.
	 */
	private List students = new ArrayList<>();
	private Training training;
	/**
	 * Active params of the training; a student's position is an index into this list, and the
	 * dialog lists names in the same order.
	 */
	private List params;

	/**
	 * Calls no notify method and does not reject duplicates; containsStudent relies on
	 * TrainingStudent.equals.
	 */
	public void addStudent(TrainingStudent student) {
		students.add(student);
	}

	public boolean containsStudent(TrainingStudent student) {
		return students.contains(student);
	}

	/**
	 * Each build method returns one pair per student in list order, all with the same name, e.g.
	 * three students give three memberDns pairs; no students give an empty list.
	 */
	public List buildMemberDnsPairs() {
		List list = new ArrayList<>();
		for (TrainingStudent student : (List<TrainingStudent>) students) {
			list.add(NameValuePair.of("memberDns", student.getStudentDn()));
		}
		return list;
	}

	public List buildFoodTypePairs() {
		List list = new ArrayList<>();
		for (TrainingStudent student : (List<TrainingStudent>) students) {
			list.add(NameValuePair.of("foodType", student.getFoodType()));
		}
		return list;
	}

	/**
	 * Maps each student's stored index to that param's value, e.g. position 2 sends the value of
	 * params entry 2; the index must lie within params.
	 */
	public List buildTechCertifyPairs() {
		List list = new ArrayList<>();
		for (TrainingStudent student : (List<TrainingStudent>) students) {
			list.add(NameValuePair.of("techCertifySubject", ((TrainingParam) params.get(student.getPosition())).getParamValue()));
		}
		return list;
	}

	public List buildVideoMeetingPairs() {
		List list = new ArrayList<>();
		for (TrainingStudent student : (List<TrainingStudent>) students) {
			list.add(NameValuePair.of("videoMeeting", student.getVideoMeeting()));
		}
		return list;
	}

	public TrainingAgentAdapter(Training training) {
		this.training = training;
		params = training.getActiveParams();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_training_agent, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		TrainingStudent student = (TrainingStudent) students.get(position);

		holder.name.setText(student.getStudentName());
		ImageUtil.loadAvatar(holder.head, student.getLdapPhoto());
		// other is hidden only when the training offers neither food nor video; food on with video
		// off still shows it.
		holder.other.setVisibility(!training.isApplyFood() && !training.isVideoMeeting() ? View.GONE : View.VISIBLE);
		// tech is shown only when the training class requires tech.
		holder.tech.setVisibility(!training.getTrainingClass().isTechRequired() ? View.GONE : View.VISIBLE);

	}

	@Override
	public int getItemCount() {
		return students.size();
	}

	/**
	 * Lists names in params order, so the index of the chosen item is also its index into params.
	 */
	private void showParamDialog(TextView view) {
		List list = new ArrayList<>();
		for (TrainingParam param : (List<TrainingParam>) params) {
			list.add(param.getParamName());
		}
		new MaterialDialog.Builder(view.getContext())
				.items(list)
				.itemsCallback((dialog, itemView, which, text) -> onParamSelected(view, dialog, itemView, which, text))
				.show();
	}

	/**
	 * The picked index goes into the view's tag for saveTechSelection to read; the shown text
	 * becomes the picked name.
	 */
	private static void onParamSelected(TextView view, MaterialDialog dialog, View itemView, int which, CharSequence text) {
		view.setTag(which);
		view.setText(text);
	}

	/**
	 * Inner class, so it reads students, params and training of its adapter directly.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.head)
		ImageView head;

		@BindView(R.id.name)
		TextView name;

		@BindView(R.id.other)
		TextView other;

		@BindView(R.id.tech)
		TextView tech;

		ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Removes the student under this row and tells RecyclerView which row left so it can
		 * animate it out.
		 */
		@OnClick(R.id.remove)
		public void onRemove() {
			students.remove(getLayoutPosition());
			notifyItemRemoved(getLayoutPosition());
		}

		@OnClick(R.id.other)
		public void onOther() {
			// The same student object is changed when saving, so the adapter's list sees the new
			// choice without a rebind.
			final TrainingStudent student = (TrainingStudent) students.get(getLayoutPosition());
			MaterialDialog dialog = new MaterialDialog.Builder(itemView.getContext())
					.customView(R.layout.dialog_training_other, false).show();

			dialog.getCustomView().findViewById(R.id.video_layout)
					.setVisibility(training.isVideoMeeting() ? View.VISIBLE : View.GONE);

			dialog.getCustomView().findViewById(R.id.food_layout)
					.setVisibility(training.isApplyFood() ? View.VISIBLE : View.GONE);

			Button positive = dialog.getCustomView().findViewById(R.id.positive);
			RadioGroup video = dialog.getCustomView().findViewById(R.id.video);
			RadioGroup food = dialog.getCustomView().findViewById(R.id.food);

			// Preselects the stored radio ids. If video_2 is already checked, food is disabled at
			// once, as onVideoChanged would do.
			video.check(student.getVideoRadioId());
			food.check(student.getFoodRadioId());
			if (video.getCheckedRadioButtonId() == R.id.video_2) {
				for (int i = 0; i < food.getChildCount(); i++)
					food.getChildAt(i).setEnabled(false);
			}

			// Set after the initial check calls, so preselecting video does not fire it and does
			// not force food_3 on open.
			video.setOnCheckedChangeListener((group, checkedId) -> onVideoChanged(food, group, checkedId));
			positive.setOnClickListener(v -> saveOtherSelection(student, food, video, dialog, v));
		}

		// Choosing video_2 locks the food selection to food_3
		private void onVideoChanged(RadioGroup food, RadioGroup group, int checkedId) {
			// Any choice other than video_2 enables food again and keeps its current check.
			for (int i = 0; i < food.getChildCount(); i++)
				food.getChildAt(i).setEnabled(checkedId != R.id.video_2);
			if (checkedId == R.id.video_2)
				food.check(R.id.food_3);
		}

		private void saveOtherSelection(TrainingStudent student, RadioGroup food, RadioGroup video, MaterialDialog dialog, View v) {
			// Each radio button's tag holds the value to save; both groups need a checked button
			// with a tag, or this line fails.
			student.setFoodType(food.findViewById(food.getCheckedRadioButtonId()).getTag().toString());
			student.setVideoMeeting(video.findViewById(video.getCheckedRadioButtonId()).getTag().toString());
			dialog.dismiss();
		}

		@OnClick(R.id.tech)
		public void onTech() {
			final TrainingStudent student = (TrainingStudent) students.get(getLayoutPosition());
			MaterialDialog dialog = new MaterialDialog.Builder(itemView.getContext())
					.customView(R.layout.dialog_training_tech, false).show();

			Button positive = dialog.getCustomView().findViewById(R.id.positive);
			TextView tech = dialog.getCustomView().findViewById(R.id.tech);
			// Shows the stored subject's name. The tag starts as the stored index until a subject is picked.
			tech.setText(((TrainingParam) params.get(student.getPosition())).getParamName());
			tech.setTag(student.getPosition());
			tech.setOnClickListener(v -> openTechDialog(tech, v));
			// Saving dismisses only on the positive button; closing the dialog any other way
			// leaves the student's position unchanged.
			positive.setOnClickListener(v -> saveTechSelection(student, tech, dialog, v));
		}

		private void openTechDialog(TextView tech, View v) {
			showParamDialog(tech);
		}

		private void saveTechSelection(TrainingStudent student, TextView tech, MaterialDialog dialog, View v) {
			// The tag holds the stored index, or the one picked through onParamSelected.
			student.setPosition(Integer.parseInt(tech.getTag().toString()));
			dialog.dismiss();
		}
	}
}

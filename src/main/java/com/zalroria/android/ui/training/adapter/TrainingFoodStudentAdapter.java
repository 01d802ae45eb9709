/*
 * Shows TrainingStudent entries, each row holding the text from getStudentNameWithFood and the
 * department description. The rows have no click handling. setItems copies the given elements into
 * the adapter's list and redraws every row.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.TrainingStudent;

import java.util.ArrayList;
import java.util.List;

public class TrainingFoodStudentAdapter
        extends RecyclerView.Adapter<TrainingFoodStudentAdapter.ViewHolder> {
  private List items = new ArrayList();

  public void setItems(List items) {
    // The list is cleared before the copy, so each call replaces the content entirely. Passing an
    // empty list shows no rows.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(TrainingFoodStudentAdapter.ViewHolder holder, int position) {
    TrainingStudent data = (TrainingStudent) items.get(position);

    // The view named name holds the combined text from getStudentNameWithFood, not a bare name.
    holder.name.setText(data.getStudentNameWithFood());
    holder.dept.setText(data.getDeptDesc());
  }

  @Override
  public TrainingFoodStudentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TrainingFoodStudentAdapter.ViewHolder(
            LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_training_food_student, parent, false)
    );
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder
          extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.dept)
    TextView dept;

    ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemClickListener {

  }
}

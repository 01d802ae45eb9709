/*
 * Shows TrainingFoodDept entries, one row each with the department description and the food text.
 * A tapped row's entry is reported to the listener set with setOnItemClickListener. setItems
 * replaces the whole list and redraws every row.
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
import com.zalroria.android.ui.training.model.TrainingFoodDept;

import java.util.ArrayList;
import java.util.List;

public class TrainingFoodDeptAdapter
        extends RecyclerView.Adapter<TrainingFoodDeptAdapter.ViewHolder> {
  private List items = new ArrayList();
  private TrainingFoodDeptAdapter.OnItemClickListener itemClickListener;

  public void setItems(List items) {
    this.items.clear();
    // Clearing before addAll makes this a full replacement. An empty list leaves the view with no
    // rows.
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(TrainingFoodDeptAdapter.ViewHolder holder, int position) {
    TrainingFoodDept data = (TrainingFoodDept) items.get(position);

    holder.dept.setText(data.getDeptOuDesc());
    holder.food.setText(data.getFoodText());
  }

  @Override
  public TrainingFoodDeptAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new TrainingFoodDeptAdapter.ViewHolder(
            LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_training_food_dept, parent, false)
    );
  }

  public void setOnItemClickListener(TrainingFoodDeptAdapter.OnItemClickListener onItemClickListener) {
    itemClickListener = onItemClickListener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder
          extends RecyclerView.ViewHolder
          implements View.OnClickListener {
    @BindView(R.id.dept)
    TextView dept;
    @BindView(R.id.food)
    TextView food;

    ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
      // The whole row is the click target, not a single text view.
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // getLayoutPosition indexes items, so the entry reported is the one at the row's current
      // laid-out position.
      TrainingFoodDept data = (TrainingFoodDept) items.get(getLayoutPosition());
      itemClickListener.onItemClick(data);
    }
  }

  public interface OnItemClickListener {
    void onItemClick(TrainingFoodDept data);
  }
}

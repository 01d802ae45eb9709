/*
 * Lists Training entries with class, branch, room, dates and food count, plus an action view. The
 * action's state, text and visibility come from each Training together with the adapter's readOnly
 * and actionEnabled flags. Taps on the action go to the action listener, and taps on the whole row
 * go to the item listener, but only when the adapter is not read-only. applyDigitalIntent and
 * updateBeacons change one entry in place, found by equals, and redraw just that row.
 */
package com.zalroria.android.ui.training.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.training.model.TrainingDigital;

import java.util.ArrayList;
import java.util.List;

public class TrainingMgrAdapter
        extends RecyclerView.Adapter<TrainingMgrAdapter.ViewHolder> {
  private final List items = new ArrayList();
  /**
   * Fixed at construction. It decides whether rows get a click listener and is passed to
   * Training's text and visibility methods.
   */
  private final boolean readOnly;
  private OnActionClickListener actionClickListener;
  private TrainingMgrAdapter.OnItemClickListener itemClickListener;
  /**
   * An adapter-wide switch combined with each Training's canSignIn. It starts true, so the action
   * follows canSignIn alone until setActionEnabled(false) is called.
   */
  private boolean actionEnabled = true;

  public void setItems(List items) {
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  public boolean isReadOnly() {
    return this.readOnly;
  }

  @Override
  public void onBindViewHolder(TrainingMgrAdapter.ViewHolder holder, int position) {
    Training data = (Training) items.get(position);

    holder.name.setText(data.getClassName());
    holder.branch.setText(data.getBranchName());
    holder.room.setText(data.getClassroom());
    holder.start.setText(data.getStartDateText());
    holder.end.setText(data.getEndDateText());
    holder.food.setText(data.getFoodCountText());

    // The action is enabled only when both values are true. For example, canSignIn true with
    // actionEnabled false leaves it disabled.
    holder.action.setEnabled(data.canSignIn() && actionEnabled);
    holder.action.setText(data.getActionText(isReadOnly()));
    holder.branch.setVisibility(data.getBranchVisibility());
    holder.action.setVisibility(data.getDigitalVisibility(isReadOnly()));
    holder.foodRow.setVisibility(data.getFoodVisibility(isReadOnly()));
  }

  @Override
  public TrainingMgrAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
            LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.adapter_training_mgr, parent, false)
    );
  }

  public void setActionEnabled(boolean actionEnabled) {
    this.actionEnabled = actionEnabled;
    // Every row's enabled state depends on this flag, so all rows are redrawn.
    notifyDataSetChanged();
  }

  public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
    actionClickListener = onActionClickListener;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    itemClickListener = onItemClickListener;
  }

  public void applyDigitalIntent(Intent intent) {
    // Reads the serialized digital list from the extra named digital and the Training id from the
    // extra named id.
    List digitals = TrainingDigital.parseTrainingDigitalList(
            intent.getStringExtra("digital")
    );

    // The Training built from the id only serves as a search key. indexOf returns the first entry
    // that equals it, so the match depends on Training.equals.
    Training search = Training.fromTcbId(intent.getStringExtra("id"));

    int position = items.indexOf(search);

    // If no entry matches, nothing is changed or redrawn.
    if (position == -1) {
      return;
    }

    Training train = (Training) items.get(position);

    // The entry from the list is updated, not the search key, so the new digital list stays in the
    // adapter's data.
    train.setDigitalSignList(digitals);

    notifyItemChanged(position);
  }

  public void updateBeacons(Training training, List beacons) {
    // training only needs to equal an entry in items. The entry found in the list is the one that
    // gets the beacons.
    int position = items.indexOf(training);

    if (position == -1) {
      return;
    }

    Training train = (Training) items.get(position);

    train.setBeaconList(beacons);

    notifyItemChanged(position);
  }

  public TrainingMgrAdapter(boolean readOnly) {
    this.readOnly = readOnly;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface OnActionClickListener {
    void onActionClick(Training training);
  }

  public interface OnItemClickListener {
    void onItemClick(Training training);
  }

  class ViewHolder
          extends RecyclerView.ViewHolder
          implements View.OnClickListener {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.branch)
    TextView branch;
    @BindView(R.id.room)
    TextView room;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.food)
    TextView food;
    @BindView(R.id.food_row)
    TableRow foodRow;

    ViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);

      // readOnly is final, so the decision made here when the holder is created stays valid for
      // the holder's whole life.
      if (!isReadOnly()) {
        itemView.setOnClickListener(this);
      }
    }

    @OnClick({R.id.action})
    public void onAction() {
      // getLayoutPosition indexes items to find the Training for this row.
      Training data = (Training) items.get(getLayoutPosition());

      actionClickListener.onActionClick(data);
    }

    @Override
    public void onClick(View v) {
      Training data = (Training) items.get(getLayoutPosition());
      itemClickListener.onItemClick(data);
    }
  }
}

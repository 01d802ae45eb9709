/*
 * Shows a plain list of TrainingRecord rows with two labels each, and setRecords swaps the whole
 * content and redraws.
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
import com.zalroria.android.ui.training.model.TrainingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a training's signed or unsigned students. Each TrainingRecord of those lists is one
 * student, so getName is the student's name; the row shows it with the title.
 */
public class TrainingStudentListAdapter extends RecyclerView.Adapter<TrainingStudentListAdapter.ViewHolder> {
    /**
     * Untyped list; binding casts each element to TrainingRecord, so callers must pass only those.
     */
    private List records = new ArrayList();

    /**
     * Clears and copies instead of keeping the caller's list, so the contents change only through
     * this method; an empty list leaves no rows.
     */
    public void setRecords(List records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingRecord record = (TrainingRecord) records.get(position);
        // Only name and title are shown; the row ignores the record's other fields.
        holder.name.setText(record.getName());
        holder.title.setText(record.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the layout's size parameters resolve.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_training_student_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

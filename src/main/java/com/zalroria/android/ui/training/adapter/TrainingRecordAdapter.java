/*
 * Lists TrainingRecord rows. setRecords replaces the whole list and redraws, and each bound row
 * copies the dept, name, from and status text from its record and colours the status label with
 * the record's text and background colours.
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
import com.zalroria.android.ui.training.model.TrainingRecord;

import java.util.ArrayList;
import java.util.List;

public class TrainingRecordAdapter extends RecyclerView.Adapter<TrainingRecordAdapter.ViewHolder> {
    /**
     * Untyped list; binding casts each element to TrainingRecord.
     */
    private List records = new ArrayList();

    /**
     * Copies the given elements rather than keeping the caller's list, so later changes to that
     * list show only after the next call.
     */
    public void setRecords(List records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingRecord record = (TrainingRecord) records.get(position);
        holder.dept.setText(record.getDept());
        holder.name.setText(record.getName());
        holder.from.setText(record.getFrom());
        holder.status.setText(record.getStatus());
        holder.status.setTextColor(record.getStatusTextColor());
        // SRC_IN keeps the shape of the status background but fills it with the record's colour,
        // so the status view must have a background drawable.
        holder.status.getBackground().setColorFilter(record.getStatusBackgroundColor(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_training_record, parent, false));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dept)
        TextView dept;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.from)
        TextView from;
        @BindView(R.id.status)
        TextView status;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

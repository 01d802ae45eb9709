/*
 * Shows the audit history of a flow, one row per FlowHistory with result, date, step, auditor and
 * opinion. The histories are parsed once, in the constructor, from the string passed in. There is
 * no setter, so the rows never change after that, and no row reacts to taps.
 */
package com.zalroria.android.ui.flow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.flow.model.FlowHistory;

import java.util.List;

public class FlowHistoryAdapter extends RecyclerView.Adapter<FlowHistoryAdapter.ViewHolder> {

    /**
     * Fixed at construction and read only by onBindViewHolder and getItemCount.
     */
    private List histories;

    public FlowHistoryAdapter(String histories) {
        // getItemCount calls size on this result, so parseHistories has to return a list and not
        // null.
        this.histories = FlowHistory.parseHistories(histories);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_flow_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FlowHistory history = (FlowHistory) histories.get(position);
        holder.action.setText(history.getAuditResult());
        // The date is shown as formatAuditDate returns it, not as the raw audit date.
        holder.date.setText(history.formatAuditDate());
        holder.step.setText(history.getStepName());
        holder.auditor.setText(history.getAuditorName());
        holder.opinion.setText(history.getAuditOpinion());
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.action)
        TextView action;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.step)
        TextView step;
        @BindView(R.id.auditor)
        TextView auditor;
        @BindView(R.id.opinion)
        TextView opinion;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields before onBindViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a list of Flow records in a RecyclerView, one row per record with id, name, apply date,
 * apply text and status. A mine flag fixed at construction decides whether the status is shown,
 * and it is also passed to Flow.describe for the apply text. setItems replaces the contents and
 * redraws every row. A tap on a row hands the Flow at that row's position to the listener given
 * through setOnItemClickListener.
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
import com.zalroria.android.ui.flow.model.Flow;

import java.util.ArrayList;
import java.util.List;

public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.ViewHolder> {

    /**
     * Owned by the adapter; row n shows items.get(n).
     */
    private List items;
    private boolean mine;
    private OnItemClickListener itemClickListener;

    public FlowAdapter(boolean mine) {
        this.items = new ArrayList();
        this.mine = mine;
    }

    /**
     * The caller's elements are added to this adapter's own list, so later changes to the caller's
     * list do not show until setItems is called again.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Flow flow = (Flow) items.get(position);
        holder.id.setText(flow.getId());
        holder.name.setText(flow.getFlowName());
        holder.date.setText(flow.formatApplyDate());
        holder.apply.setText(flow.describe(isMine()));
        holder.status.setText(flow.getFlowStatusDesc());
        // When mine is false the status view is GONE, so it takes no space in the row.
        holder.status.setVisibility(isMine()?View.VISIBLE:View.GONE);
    }

    public interface OnItemClickListener {
        void onItemClick(Flow flow);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private boolean isMine() {
        return mine;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.id)
        TextView id;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.apply)
        TextView apply;
        @BindView(R.id.date)
        TextView date;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding, which must happen before
            // onBindViewHolder sets their text.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read without a null check, so setOnItemClickListener must be called
            // before a row can be tapped. getLayoutPosition picks the item currently drawn at this
            // row.
            itemClickListener.onItemClick((Flow) items.get(getLayoutPosition()));
        }
    }
}

/*
 * Lists received push records, each row showing an icon, type, date, content and an action area.
 * Record ids go out through OnItemActionListener: the yes and no buttons report accept or reject,
 * while a swipe dismissal or the remove button reports delete and drops the row. A plain row click
 * toggles the record's selected flag, reports it through OnItemClickListener and rebinds that row.
 * Both listeners must be set before rows are used.
 */
package com.zalroria.android.ui.push.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.Product;
import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.impl.ItemDismissListener;
import com.zalroria.android.ui.push.model.PushRecord;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PushRecordAdapter extends RecyclerView.Adapter<PushRecordAdapter.ViewHolder>
        implements ItemDismissListener {

    private List<PushRecord> records;

    private OnItemActionListener itemActionListener;
    private OnItemClickListener itemClickListener;

    public PushRecordAdapter() {
        records = new ArrayList<>();
    }

    @Override
    public void onItemDismiss(final int position) {
        // The id is read and reported before removal; removing first would shift later records
        // down and report the wrong id, or fail on the last row.
        itemActionListener.onDelete(records.get(position).getId());
        records.remove(position);
        notifyItemRemoved(position);
    }

    public void setRecords(final List<PushRecord> list) {
        // Copies the given records into the adapter's own list, replacing what was shown; the
        // caller's list itself is not kept.
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PushRecord record = records.get(position);

        holder.type.setText(record.getTypeDesc());
        holder.date.setText(record.getFormattedCreateDate());
        holder.content.setText(record.getContent());
        // Each record decides whether its action buttons appear.
        holder.action.setVisibility(record.getVisibility());

        // The icon path is joined straight onto the app base URL with no separator added, so one
        // of the two must supply the slash.
        ImageUtil.loadImageNoPlaceholder(holder.icon, Product.getAppUrl() + record.getIconImg());
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_push_record, parent, false));
    }

    public void setOnItemActionListener(final OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(androidx.media.R.id.icon)
        ImageView icon;

        @BindView(R.id.type)
        TextView type;

        @BindView(R.id.date)
        TextView date;

        @BindView(androidx.biometric.R.id.content)
        TextView content;

        @BindView(R.id.action)
        ViewGroup action;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // getLayoutPosition indexes records directly, which holds because the list has no
            // header rows; notifyItemChanged rebinds the row after the flag flips.
            final PushRecord model = records.get(getLayoutPosition());
            model.setSelected(!model.isSelected());
            itemClickListener.onRecordClick(model);
            notifyItemChanged(getLayoutPosition());
        }

        @OnClick(com.zalroria.android.cmu.R.id.no)
        public void onNo() {
            itemActionListener.onReject(records.get(getLayoutPosition()).getId());
        }

        @OnClick(com.zalroria.android.cmu.R.id.remove)
        public void onRemove() {
            // Goes through onItemDismiss so a button removal reports the delete exactly as a swipe
            // does.
            onItemDismiss(getLayoutPosition());
        }

        @OnClick(com.zalroria.android.cmu.R.id.yes)
        public void onYes() {
            itemActionListener.onAccept(records.get(getLayoutPosition()).getId());
        }
    }

    public interface OnItemActionListener {
        void onAccept(String recordId);

        void onReject(String recordId);

        void onDelete(String recordId);
    }

    public interface OnItemClickListener {
        void onRecordClick(final PushRecord model);
    }
}

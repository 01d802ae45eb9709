package com.zalroria.android.help.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.help.model.HelpRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's help messages, newest as the server orders them; a tap hands the record to the listener.
 */
public class HelpRecordAdapter extends RecyclerView.Adapter<HelpRecordAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HelpRecord record);
    }

    private final List<HelpRecord> records = new ArrayList<>();

    private OnItemClickListener listener;

    public void updateRecords(List<HelpRecord> list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_help_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HelpRecord record = records.get(position);
        holder.time.setText(record.getHelpTime());
        holder.content.setText(record.getHelpContent());
        holder.address.setText(record.getAddress());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final TextView time;
        final TextView content;
        final TextView address;

        ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            content = itemView.findViewById(R.id.content);
            address = itemView.findViewById(R.id.address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(records.get(getLayoutPosition()));
            }
        }
    }
}

package com.zalroria.android.ui.ras.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.ras.bean.TargetDisk;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one TargetDisk per row: name, mount, monitor text and notify percent text.
 */
public class DiskAdapter extends RecyclerView.Adapter<DiskAdapter.ViewHolder> {

    private List items = new ArrayList();

    /**
     * Replaces the whole list with the given entries and redraws every row. Every entry must be a
     * TargetDisk.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A non-TargetDisk entry throws a ClassCastException here.
        TargetDisk disk = (TargetDisk) items.get(position);
        holder.name.setText(disk.getName());
        holder.mount.setText(disk.getMount());
        holder.monitor.setText(disk.getMonitorText());
        holder.percent.setText(disk.getNotifyPercentText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ras_disk, parent, false));
    }

    public DiskAdapter() {
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.mount)
        TextView mount;

        @BindView(R.id.monitor)
        TextView monitor;

        @BindView(R.id.percent)
        TextView percent;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

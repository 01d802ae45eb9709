package com.zalroria.android.ui.today.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.model.DriveItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Recently changed drive files on the today page.
 */
public class DriveAdapter extends RecyclerView.Adapter<DriveAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(DriveItem item);
    }

    private final List<DriveItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_today_drive, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DriveItem item = items.get(position);
        holder.mIcon.setImageResource(item.getIconRes());
        holder.mTitle.setText(item.getEfolderDesc());
        holder.mTime.setText(item.getDateText());
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mIcon;
        final TextView mTitle;
        final TextView mTime;

        ViewHolder(View view) {
            super(view);
            mIcon = view.findViewById(R.id.icon);
            mTitle = view.findViewById(R.id.title);
            mTime = view.findViewById(R.id.time);
        }
    }
}

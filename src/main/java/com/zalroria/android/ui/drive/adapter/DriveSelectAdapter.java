/*
 * Shows the entries of one drive so a destination folder can be picked: files are dimmed, and only
 * taps on folders reach the listener. setDrive rebuilds the whole list, so the rows show nothing
 * until it has been called.
 */
package com.zalroria.android.ui.drive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.model.Drive;
import com.zalroria.android.ui.drive.model.DriveItem;

import java.util.ArrayList;
import java.util.List;

public class DriveSelectAdapter extends RecyclerView.Adapter<DriveSelectAdapter.ViewHolder> {
    private List items = new ArrayList();
    private OnItemClickListener onItemClickListener;

    public void setDrive(Drive drive) {
        // Example: if getAllItems returns [A, B] and getFolderList returns [B, C], the list
        // becomes [A, B, C]. contains uses equals, so a folder equal to an earlier entry is not
        // added twice.
        items.clear();
        items.addAll(drive.getAllItems());
        for (Object folder : drive.getFolderList()) {
            if (!items.contains(folder)) {
                items.add(folder);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_drive_select, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DriveItem item = (DriveItem) items.get(position);

        holder.title.setText(item.getEfolderDesc());
        holder.icon.setImageResource(item.getIconRes());
        // Items that cannot be picked are dimmed
        holder.itemView.setAlpha(item.isFile() ? 0.5F : 1.0F);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(DriveItem item);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(androidx.media.R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps on files and on any entry that is not a folder are ignored; the listener has no
            // null check, so it must be set before a folder is tapped.
            DriveItem item = (DriveItem) items.get(getLayoutPosition());

            if (item.isFolder()) {
                onItemClickListener.onItemClick(item);
            }
        }
    }
}

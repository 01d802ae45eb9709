/*
 * Lists drives as rows, each with a type label and a navigation icon, and reports the tapped drive
 * to a single listener. The adapter renders the list it is given. Each row's holder looks up its
 * drive from the current layout position at click time.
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

import java.util.List;

public class DriveMoreAdapter extends RecyclerView.Adapter<DriveMoreAdapter.ViewHolder> {
    private List drives;
    private OnItemClickListener onItemClickListener;

    public DriveMoreAdapter(List drives) {
        // The list is kept by reference, so the owner must call a notify method before later
        // changes to it show.
        this.drives = drives;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_drive_more, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Drive drive = (Drive) drives.get(position);

        holder.desc.setText(drive.getTypeDesc());
        holder.icon.setImageResource(drive.getNavIcon());
    }

    @Override
    public int getItemCount() {
        return drives.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onDriveClick(Drive drive);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(com.zalroria.android.cmu.R.id.desc)
        TextView desc;
        @BindView(androidx.media.R.id.icon)
        ImageView icon;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // There is no null check, so setOnItemClickListener must be called before any row can
            // be tapped; the layout position selects the drive currently shown in the tapped row.
            onItemClickListener.onDriveClick((Drive) drives.get(getLayoutPosition()));
        }
    }
}

/*
 * Shows a list of Beacon objects as rows of a RecyclerView with a photo, a name and a resource
 * label, and reports a tapped row to one optional listener. The fragment pushes new data through
 * replaceItems, which triggers a full rebind. onCreateViewHolder inflates a row, and the
 * ViewHolder binds its views through ButterKnife and registers itself as the row's click handler.
 * onBindViewHolder then fills the row from the list entry at that position. Both binding and
 * clicks cast list entries to Beacon, so the list must hold only Beacon objects.
 */
package com.zalroria.android.ui.beacon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.beacon.model.Beacon;
import com.zalroria.android.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class BeaconAdapter extends RecyclerView.Adapter<BeaconAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    private List items = new ArrayList<>();

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter. An empty list clears all rows.
     */
    public void replaceItems(List beacons) {
        items.clear();
        items.addAll(beacons);
        // Without this call the RecyclerView keeps showing the old rows, because no finer-grained
        // change events are sent.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_beacon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Beacon beacon = (Beacon) items.get(position);
        holder.name.setText(beacon.getName());
        holder.location.setText(beacon.getResourceLabel());
        ImageUtil.loadImageNoPlaceholder(holder.image, beacon.getDevicePhotoUrl());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Beacon beacon);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.location)
        TextView location;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getLayoutPosition gives the position as currently shown, so the click maps to
                // the row the user actually saw even while an update is pending.
                onItemClickListener.onItemClick((Beacon) items.get(getLayoutPosition()));
            }
        }
    }
}

/*
 * Displays Drive file entries in a RecyclerView, one row per entry with its name and a MIME-type
 * icon. The adapter owns its list, and setItems replaces the whole list. A row click looks up the
 * entry at the clicked position and sends it to the listener as a folder click or a file click.
 */
package com.tornerix.android.drive.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.drive.GDriveHelper;
import com.tornerix.android.drive.R;
import com.google.api.services.drive.model.File;

import java.util.ArrayList;
import java.util.List;

public class GDriveAdapter extends RecyclerView.Adapter<GDriveAdapter.ViewHolder> {

    private List<File> items;
    private OnItemClickListener listener;

    public void setItems(List<File> newItems) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not alter the rows; notifyDataSetChanged then redraws every row.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        File file = items.get(position);
        holder.name.setText(file.getName());
        // The icon comes from GDriveHelper.iconForMimeType's ordered substring checks.
        holder.icon.setImageResource(GDriveHelper.iconForMimeType(file.getMimeType()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.b, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {

        void onFileClick(File file);

        void onFolderClick(File file);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.b);
            name = view.findViewById(R.id.e);
            // The holder is its own click listener, so each click resolves the entry at click time
            // instead of capturing it at bind time.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            File item = items.get(getLayoutPosition());
            // The same "folder" substring test used for icons decides between navigating into the
            // folder and handling a file.
            if (item.getMimeType().contains("folder")) listener.onFolderClick(item);
            else listener.onFileClick(item);
        }
    }

    public GDriveAdapter() {
        this.items = new ArrayList<>();
    }
}

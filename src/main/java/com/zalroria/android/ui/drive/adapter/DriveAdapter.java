/*
 * Holds the drive entries shown on the drive screen and binds each one to a list-row or grid-cell
 * holder, chosen per position from the saved DriveMode. Every setItems and resortItems call
 * rebuilds the list through sortAndDisplay, which puts folder and special entries first and files
 * after, with each group sorted by DriveSorter. Holders receive the adapter itself and can reach
 * the click listener through getOnItemClickListener. removeItem, updateItem and toggleItemSelect
 * find the stored entry with equals-based indexOf.
 */
package com.zalroria.android.ui.drive.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.drive.DriveSorter;
import com.zalroria.android.ui.drive.DriveUtil;
import com.zalroria.android.ui.drive.holder.BaseHolder;
import com.zalroria.android.ui.drive.holder.GridHolder;
import com.zalroria.android.ui.drive.holder.ListHolder;
import com.zalroria.android.ui.drive.model.DriveItem;
import com.zalroria.android.ui.drive.model.DriveMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DriveAdapter extends RecyclerView.Adapter<BaseHolder> {
    /**
     * Owned by the adapter and kept in display order; getItems returns this same list rather than
     * a copy, so edits made through it bypass the notify calls.
     */
    private final List items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the list row, and any other value inflates the grid cell.
        return viewType == 0
                ? new ListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_drive_list, parent, false), this)
                : new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_drive_grid, parent, false), this);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        DriveItem item = (DriveItem) items.get(position);

        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The mode is read from saved settings on every call, so a toggled mode applies to rows
        // bound after the toggle.
        DriveMode mode = DriveUtil.getSavedMode();

        // 0 = list layout, 1 = grid layout
        return mode.isListMode() ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public List getItems() {
        return items;
    }

    public void removeItem(DriveItem item) {
        // The item must already be in the list, because indexOf returns -1 for an absent item and
        // remove(-1) throws.
        int index = items.indexOf(item);

        items.remove(index);
        notifyItemRemoved(index);
    }

    public void updateItem(DriveItem item) {
        // Only the description is copied onto the stored entry; the whole list is then re-sorted,
        // since a rename can move the entry.
        int index = items.indexOf(item);

        ((DriveItem) items.get(index)).setEfolderDesc(item.getEfolderDesc());
        sortAndDisplay(items);
    }

    public void toggleItemSelect(DriveItem item) {
        int index = items.indexOf(item);

        // Calling this twice for the same item restores its original selected state.
        item.setSelected(!item.isSelected());
        notifyItemChanged(index);
    }

    /**
     * Both filtered lists are built before this.items is cleared, so the caller's list may be
     * this.items itself. Order after the call: the filterFolders group, then the filterFiles
     * group.
     */
    private void sortAndDisplay(List items) {
        // Example: [file b, folder x, file a] gives folders [x] and files [a, b] (if DriveSorter
        // puts a before b), shown as [x, a, b]. An entry that is neither a file, a folder nor
        // special falls into neither group and is dropped.
        List files = filterFiles(items);
        List folders = filterFolders(items);

        // Each group is sorted on its own; the folder group is listed first
        Collections.sort(files, new DriveSorter());
        Collections.sort(folders, new DriveSorter());
        this.items.clear();
        this.items.addAll(folders);
        this.items.addAll(files);
        notifyDataSetChanged();
    }

    private List filterFiles(List items) {
        List filtered = new ArrayList();

        for (DriveItem item : (List<DriveItem>) items) {

            if (item.isFile()) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    private List filterFolders(List items) {
        List filtered = new ArrayList();

        for (DriveItem item : (List<DriveItem>) items) {

            // Special entries are grouped with folders, so they are sorted and shown among them,
            // ahead of files.
            if (item.isFolder() || item.isSpecial()) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    private void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItems(List items) {

        // An empty list skips sorting and only clears the view.
        if (items.isEmpty()) {
            clearItems();
        } else {
            sortAndDisplay(items);
        }
    }

    public void resortItems() {

        // With nothing to reorder, no refresh is requested.
        if (items.isEmpty()) {
            return;
        }

        sortAndDisplay(items);
    }

    public interface OnItemClickListener {

        void onItemLongPress(DriveItem item);

        void onItemOpen(DriveItem item);

        void onItemMenu(DriveItem item);

        void onFolderOpen(DriveItem item);
    }
}

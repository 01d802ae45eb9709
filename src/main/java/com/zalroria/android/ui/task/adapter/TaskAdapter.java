/*
 * Flattens Task groups into one RecyclerView list of headers, dividers and task rows, filtered by
 * the current mode. setData rebuilds that list and triggers a full redraw. Each element's class
 * picks its view type: a String is a header, an Integer is a divider, and anything else is a task
 * row. Row taps and status-icon taps go through the inner ViewHolder, which updates the TaskItem,
 * reports it to the click listener, then redraws or removes the row. A swipe dismissal reports the
 * item to the remove listener before removing it. Both listeners are called without null checks,
 * so they must be set before those events occur.
 */
package com.zalroria.android.ui.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.holder.DividerHolder;
import com.zalroria.android.custom.recyclerview.holder.HeaderHolder;
import com.zalroria.android.custom.recyclerview.impl.ItemDismissListener;
import com.zalroria.android.ui.task.model.Task;
import com.zalroria.android.ui.task.model.TaskItem;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDismissListener {

    // Holds header strings, Integer dividers and TaskItem rows.
    private List     items         = new ArrayList();
    // 0 shows all items, 1 only pending ones, 2 only done ones.
    private int      filterMode;
    private OnItemClickListener  clickListener;
    private OnItemRemoveListener removeListener;

    public interface OnItemClickListener {
        void onStatusClick(TaskItem item);
        void onItemClick(TaskItem item);
    }

    public interface OnItemRemoveListener {
        void onItemRemove(TaskItem item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemRemoveListener(OnItemRemoveListener listener) {
        removeListener = listener;
    }

    /**
     * Gives every blank status the code "0" and redraws everything, because a now non-empty status
     * changes a row's text color.
     */
    public void fillEmptyStatuses() {
        for (Object item : items) {
            if (item instanceof TaskItem) {
                asTaskItem(item).ensureStatus();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The remove listener gets the item while it is still in the list, and only then is the row
     * removed.
     */
    @Override
    public void onItemDismiss(int position) {
        removeListener.onItemRemove(getItemAt(position));
        removeItem(position);
    }

    /**
     * The filter mode is set before the list is built, because collectMatchingItems reads it for
     * every item.
     */
    public void setData(int filterMode, List data) {
        items.clear();
        setFilterMode(filterMode);
        buildItems(data);
        notifyDataSetChanged();
    }

    /**
     * A task with an empty list, or with no item passing the filter, adds nothing. Every other
     * task adds its type name as a header, then its matching items. For example, group A with two
     * matches and group B with one give: header A, item, item, divider, header B, item.
     */
    private void buildItems(List data) {
        for (Object element : data) {
            Task task = (Task) element;

            if (task.getTaskList().isEmpty()) {
                continue;
            }

            List filteredItems = collectFilteredItems(task);

            if (filteredItems.isEmpty()) {
                continue;
            }

            // Add divider if not first item
            if (items.size() > 0) {
                items.add(1); // Divider
            }

            items.add(task.getTypeName());
            items.addAll(filteredItems);
        }
    }

    private List collectFilteredItems(Task task) {
        List filteredItems = new ArrayList();
        collectMatchingItems(task, filteredItems);
        return filteredItems;
    }

    private void collectMatchingItems(Task task, List filteredItems) {
        for (TaskItem item : (List<TaskItem>) task.getTaskList()) {
            // The type name is copied onto every item, including items the filter then drops.
            item.setTypeName(task.getTypeName());
            if (filterMode == 0
                    || (filterMode == 1 && item.isPending())
                    || (filterMode == 2 && item.isDone())
            ) {
                filteredItems.add(item);
            }
        }
    }

    /**
     * In mode 1 a row just marked done no longer counts as pending, so it is removed. Mode 0 only
     * redraws the row, and mode 2 leaves it alone.
     */
    private void refreshItem(int position) {
        switch (filterMode) {
            case 0:
                notifyItemChanged(position);
                break;

            case 1:
                removeItem(position);
                break;
        }
    }

    private void removeItem(int position) {
        // -1 is treated as "no position", so nothing is removed or notified.
        if (position == -1) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The cast holds only for task rows; a header or divider position would fail here.
     */
    private TaskItem getItemAt(int position) {
        return (TaskItem) items.get(position);
    }

    private TaskItem asTaskItem(Object item) {
        return (TaskItem) item;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            return 0;
        }

        if (items.get(position) instanceof Integer) {
            return 1;
        }

        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 rows fall into the default branch and get the task row layout.
        switch (viewType) {
            default:
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_task, parent, false));

            case 1:
                return DividerHolder.create(parent);

            case 0:
                return HeaderHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Divider rows have nothing to bind.
        switch (getItemViewType(position)) {
            case 2:
                TaskItem item = getItemAt(position);
                ViewHolder vh = (ViewHolder) holder;
                vh.subject.setText(item.getSubject());
                vh.date.setText(item.getSendDateString());
                vh.subject.setTextColor(item.getStatusColor());
                vh.date.setTextColor(item.getStatusColor());
                vh.status.setImageResource(item.getStatusIcon());
                item.bindPriority(vh.priority);
                break;

            case 0:
                HeaderHolder header = (HeaderHolder) holder;
                header.setText(items.get(position).toString());
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.subject)  TextView  subject;
        @BindView(R.id.date)     TextView  date;
        @BindView(R.id.status)   ImageView status;
        @BindView(R.id.priority) TextView  priority;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A blank status becomes "0" before the listener sees the item, and redrawing the row
            // picks up the new text color.
            TaskItem item = getItemAt(getLayoutPosition()).ensureStatus();
            clickListener.onItemClick(item);
            notifyItemChanged(getLayoutPosition());
        }

        @OnClick(R.id.status)
        public void onStatus() {
            // markDone sets the code "100" and returns the same item, which the listener receives
            // before refreshItem redraws or removes the row.
            TaskItem item = getItemAt(getLayoutPosition()).markDone();
            clickListener.onStatusClick(item);
            refreshItem(getLayoutPosition());
        }
    }
}

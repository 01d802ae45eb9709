/*
 * Shows Search results as RecyclerView rows by filling the hooks of LoadAdapter. One list is
 * shared by getItems, the footer and the click handler: each result row is a Search, and addFooter
 * appends the Integer 3 as an end marker. bindItem sets the row's texts, hides optional lines
 * according to the result's flags, and hands the icon views to the Search. A click on a row looks
 * up its item by layout position and passes it to the listener given to setOnItemClickListener.
 */
package com.zalroria.android.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.ui.search.model.Search;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends LoadAdapter {
    /**
     * Raw list of Search rows plus any footer marker. getItems returns it directly, so a caller
     * that changes it must also notify the adapter.
     */
    private List items = new ArrayList();
    private boolean showIcons;
    private OnItemClickListener itemClickListener;

    @Override
    public void addFooter() {
        // The 3 is autoboxed into an Integer in its own slot. Its index is size() - 1, so with 20
        // results the footer lands at position 20.
        items.add(3);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void clear() {
        items.clear();
        // Every position is gone, so a full refresh is reported instead of a ranged removal.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search, parent, false));
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The precondition is that only Search items reach bindItem.
        Search search = (Search) item;

        holder.date.setText(search.getModifyDateText());
        holder.path.setText(search.getFullPath());
        holder.title.setText(search.getDisplaySubject());
        holder.title.setTextColor(search.getTextColor());
        // The highlight arrives as HTML and is passed through Utils.fromHtml before it is set.
        holder.highlight.setText(Utils.fromHtml(search.getHighlightHtml()));
        // GONE rather than INVISIBLE, so hidden lines take no space and rows shrink to fit.
        holder.date.setVisibility(search.hasModifyDate() ? View.VISIBLE : View.GONE);
        holder.path.setVisibility(search.isFolder() ? View.VISIBLE : View.GONE);
        holder.request.setVisibility(search.canRequestAccess() ? View.VISIBLE : View.GONE);
        holder.highlight.setVisibility(search.hasHighlight() ? View.VISIBLE : View.GONE);

        // The showIcons flag from the constructor goes with all three image views, so the Search
        // fills them itself.
        search.setIcon(showIcons, holder.icon, holder.type, holder.image);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(androidx.media.R.id.icon)
        ImageView icon;
        @BindView(R.id.type)
        ImageView type;
        @BindView(androidx.biometric.R.id.image)
        ImageView image;
        @BindView(androidx.media.R.id.title)
        TextView title;
        @BindView(org.altbeacon.beacon.R.id.path)
        TextView path;
        @BindView(R.id.highlight)
        TextView highlight;
        @BindView(R.id.request)
        TextView request;
        @BindView(R.id.date)
        TextView date;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder is the listener for the whole row view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A listener must be set before any row can be clicked, because it is called without a
            // null check.
            itemClickListener.onItemClick((Search) items.get(getLayoutPosition()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Search search);
    }

    /**
     * showIcons is fixed for the adapter's life and is read on every bind.
     */
    public SearchAdapter(boolean showIcons) {
        this.showIcons = showIcons;
    }
}

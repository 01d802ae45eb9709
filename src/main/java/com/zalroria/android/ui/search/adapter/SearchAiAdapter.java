/*
 * Shows SearchAi hits as RecyclerView rows through the LoadAdapter hooks, using a list that mixes
 * results with an Integer footer marker. bindItem sets the file name, path and matched chunk, and
 * shows the path only for folders. It shows a summary icon only when the hit has a non-empty file
 * summary. Each row has two click targets, the row and the summary icon. Both find the item by
 * binding adapter position and forward it to one listener, which may be unset.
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
import com.zalroria.android.ui.search.model.SearchAi;

import java.util.ArrayList;
import java.util.List;

public class SearchAiAdapter extends LoadAdapter {
    /**
     * Holds SearchAi rows and possibly the footer marker, and is exposed as is through getItems.
     */
    private List items = new ArrayList();
    private boolean showIcons;
    private OnItemClickListener itemClickListener;

    @Override
    public void addFooter() {
        // The footer is the boxed Integer 3 at the last index, and it is announced at size() - 1.
        items.add(3);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_search_ai, parent, false));
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The precondition is that only SearchAi items reach bindItem.
        SearchAi search = (SearchAi) item;

        holder.path.setText(search.getFullPath());
        holder.title.setText(search.getRawFileName());
        holder.path.setVisibility(search.isFolder() ? View.VISIBLE : View.GONE);
        holder.chunk.setText(search.getChunkText());
        // The summary icon shows only for hits that have a file summary to open.
        holder.summary.setVisibility(search.getFileSummary().isEmpty() ? View.GONE : View.VISIBLE);

        // The icon views and the showIcons flag go to the SearchAi, which fills them.
        search.setIcon(showIcons, holder.icon, holder.type, holder.image);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.chunk)
        TextView chunk;
        @BindView(R.id.summary)
        ImageView summary;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each click source has its own handler. Because the summary icon has its own
            // listener, a tap on it is consumed there and does not also count as a row click.
            view.setOnClickListener(this::onItemViewClicked);
            summary.setOnClickListener(this::onSummaryViewClicked);
        }

        void onItemViewClicked(View view) {
            // Clicks made before a listener is set are ignored.
            if (null != itemClickListener)
                itemClickListener.onItemClick((SearchAi) items.get(getBindingAdapterPosition()));
        }

        void onSummaryViewClicked(View view) {
            // This takes the same position lookup as the row click but calls the summary callback.
            if (null != itemClickListener)
                itemClickListener.onSummaryClick((SearchAi) items.get(getBindingAdapterPosition()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Implementers must handle both callbacks. onSummaryClick fires only from the icon, which is
     * visible only for hits with a summary.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchAi search);
        void onSummaryClick(SearchAi search);
    }
}

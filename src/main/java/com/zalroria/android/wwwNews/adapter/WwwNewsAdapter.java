/*
 * Feeds a paged list of news entries to a RecyclerView through LoadAdapter's hooks:
 * createItemViewHolder inflates a row, bindItem fills its tag, title and date-plus-unit line from
 * the entry's WwwNewsId, and getItemViewType tells news rows (2) from the loading footer (3).
 * addFooter and removeFooter append and drop that footer, a WwwNews with no id, at the end of
 * newsList. A tap on a row, or a call to onItemClickById with an id string, hands the entry's
 * WwwNewsId to the one registered listener.
 */
package com.zalroria.android.wwwNews.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.custom.recyclerview.adapter.LoadAdapter;
import com.zalroria.android.wwwNews.model.WwwNews;
import com.zalroria.android.wwwNews.model.WwwNewsId;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Adapter class for RecyclerView.
 */
public class WwwNewsAdapter extends LoadAdapter {

    public interface OnItemClickListener {

        void onItemClick(WwwNewsId newsId);
    }

    /**
     * Null until setOnItemClickListener is called; onClick checks for null but onItemClickById
     * does not, so set the listener before calling that method.
     */
    private OnItemClickListener onItemClickListener;

    private List<WwwNews> newsList;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tag)
        TextView tag;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.author)
        TextView author;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if ( onItemClickListener != null ) {
                // getAdapterPosition is the position in the adapter's data, so the lookup matches
                // the list entry even while updates are pending.
                int position = getAdapterPosition();
                if ( position != RecyclerView.NO_POSITION ) {
                    onItemClickListener.onItemClick(newsList.get(position).getId());
                }
            }
        }
    }

    public WwwNewsAdapter() {
        newsList = new ArrayList<>();
    }

    // PUBLIC METHODS

    @Override
    public void addFooter() {
        // A WwwNews built here has a null id, so getViewType returns 3 for it and removeFooter can
        // find it again; only the new last position is reported.
        newsList.add(new WwwNews());
        notifyItemInserted(newsList.size() - 1);
    }

    @Override
    public void removeFooter() {
        // The footer here is an entry without id (view type 3), not the Integer marker that
        // LoadAdapter looks for, so it is taken off here before the next page is added.
        int position = newsList.size() - 1;
        if (position >= 0 && newsList.get(position).getViewType() == 3) {
            newsList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void clear() {
        newsList.clear();
        notifyDataSetChanged();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List getItems() {
        // Returns newsList itself, not a copy, so changes made through it skip the notify calls
        // the methods here make.
        return newsList;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_www_ann, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindItem(RecyclerView.ViewHolder holder, Object data) {

        ViewHolder viewHolder = (ViewHolder) holder;
        WwwNewsId bean = ((WwwNews) data).getId();

        Drawable drawable = viewHolder.tag.getBackground();
        // SRC_IN keeps the background's shape and fills it with this fixed colour; the entry must
        // have a non-null id, since bean is used without a check.
        drawable.setColorFilter(Color.parseColor("#8E756B"), PorterDuff.Mode.SRC_IN);

        viewHolder.tag.setText(bean.getClassX());
        viewHolder.tag.setBackground(drawable);
        viewHolder.title.setText(bean.getCaption());
        viewHolder.author.setText(bean.getDateAndUnit());
    }

    /**
     * Scans from the front and fires for the first entry whose id string matches, skipping the
     * id-less footer; for example an id field of 42 gives "42" and matches the argument "42".
     */
    public void onItemClickById(String id) {
        for ( int i = 0; i < newsList.size(); i++ ) {
            if ( newsList.get(i).getId() != null && newsList.get(i).getId().getIdString().equals(id) ) {
                onItemClickListener.onItemClick(newsList.get(i).getId());
                break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // OVERRIDE METHODS

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives 2 for entries with an id and 3 for the footer.
        return newsList.get(position).getViewType();
    }
}

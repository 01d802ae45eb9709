/*
 * Shows a list of announcements, each row a coloured tag, a title and a date-plus-unit line, with
 * a load-more footer at the end. All entries live in one untyped list of WwwAnn objects. The
 * footer is a WwwAnn with no id, so each entry reports its own view type: 2 for a row, 3 for the
 * footer. A tap on a row looks up the entry at that row's layout position and hands its id to the
 * listener, if one is set.
 */
package com.zalroria.android.wwwAnn.adapter;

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
import com.zalroria.android.wwwAnn.model.WwwAnn;
import com.zalroria.android.wwwAnn.model.WwwAnnId;

import java.util.ArrayList;
import java.util.List;

public class WwwAnnAdapter extends LoadAdapter {
    private List items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(WwwAnnId model);
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void addFooter() {
        // A fresh WwwAnn has a null id, so getViewType reports 3 for it.
        items.add(new WwwAnn());
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void removeFooter() {
        // The footer here is an entry without id (view type 3), not the Integer marker that
        // LoadAdapter looks for, so it is taken off here before the next page is added.
        int position = items.size() - 1;
        // With an empty list the position is -1, so the bounds check stops get(-1) and nothing is
        // removed.
        if (position >= 0 && ((WwwAnn) items.get(position)).getViewType() == 3) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void clear() {
        // notifyDataSetChanged is used because every row may have gone at once.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The same row layout is inflated whatever viewType is passed in.
        return new ViewHolder(inflater.inflate(R.layout.adapter_www_ann, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Object item) {
        ViewHolder holder = ((ViewHolder) viewHolder);
        WwwAnnId data = ((WwwAnn) item).getId();
        Drawable tagIcon = holder.tag.getBackground();
        // SRC_IN keeps the shape of the tag's background but paints it in one fixed colour; the
        // tinted drawable is then set back on the view.
        tagIcon.setColorFilter(Color.parseColor("#8E756B"), PorterDuff.Mode.SRC_IN);
        holder.tag.setText(data.getClassX());
        holder.tag.setBackground(tagIcon);
        holder.title.setText(data.getAnnTitle());
        // This line shows the day-only date and the unit name built by WwwAnnId.
        holder.author.setText(data.getDateAndUname());
    }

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
            if (onItemClickListener != null) {
                // getLayoutPosition gives the row's current place in the list, so it indexes the
                // same entry that was bound.
                onItemClickListener.onItemClick(((WwwAnn) items.get(getLayoutPosition())).getId());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Row types come straight from the entries, so adding or removing the footer needs no
        // bookkeeping here.
        return ((WwwAnn) items.get(position)).getViewType();
    }

}

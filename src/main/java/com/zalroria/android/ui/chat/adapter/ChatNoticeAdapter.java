/*
 * Shows chat notices as a collapsible list. allNotices holds every notice; visibleNotices holds
 * the rows the RecyclerView displays, which is the first notice when collapsed and all notices
 * when expanded. setNotices drops notices that ChatNotice.existsById reports and rebuilds both
 * lists. Pressing the more button on the first row expands the list. Taps, long presses and
 * expansion are reported to the listener.
 */
package com.zalroria.android.ui.chat.adapter;

import android.graphics.Color;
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
import com.zalroria.android.ui.chat.model.ChatNotice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChatNoticeAdapter extends RecyclerView.Adapter<ChatNoticeAdapter.ViewHolder> {

    /**
     * These are the rows actually shown: getItemCount, binding and the click handlers all index
     * into this list, not into allNotices.
     */
    private List<ChatNotice> visibleNotices = new ArrayList<>();
    private List<ChatNotice> allNotices = new ArrayList<>();
    private boolean expanded; // 是否展開顯示所有公告

    private OnItemClickListener listener;

    public ChatNoticeAdapter() {

    }

    /**
     * 設定公告, 以及設定第一筆可見
     */
    public void setNotices(List<ChatNotice> notices) {
        visibleNotices.clear();
        allNotices.clear();
        // Filters the caller's list in place, so that list must support removal through its
        // iterator.
        removeFiltered(notices);

        // When no notice survives the filter, both lists stay empty and expansion is skipped.
        if (notices.isEmpty()) {
            return;
        }

        visibleNotices.add(notices.get(0));
        allNotices.addAll(notices);

        // Applies the current expanded state to the new data. Example: three notices give three
        // rows when expanded and one row when collapsed.
        setExpanded(isExpanded());
    }

    /**
     * Requires at least one visible notice; an empty list throws IndexOutOfBoundsException.
     */
    public int getTopNoticeId() {
        return visibleNotices.get(0).getId();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemCount() {
        return visibleNotices.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int i) {
        ChatNotice n = visibleNotices.get(i);
        h.text.setText(n.getText());
        h.from.setText(n.getFrom());
        h.from.setVisibility(isExpanded() ? View.VISIBLE : View.GONE);
        // The more button shows only on the first row and only while collapsed; the sender line
        // shows only while expanded.
        h.more.setVisibility(i == 0 && !isExpanded() ? View.VISIBLE : View.GONE);

        h.itemView.setBackgroundColor(isExpanded() ? 0xfffafafa : Color.parseColor("#FFEBD6"));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chat_notice, parent, false));
    }

    public boolean removeNotice(ChatNotice n) {
        visibleNotices.remove(n);
        allNotices.remove(n);

        ensureFirstVisible();
        notifyDataSetChanged();

        // Example: collapsed with [A, B], removing A empties the visible list, ensureFirstVisible
        // promotes B, and the method returns false. It returns true only when no notices remain at
        // all.
        return visibleNotices.isEmpty();
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            // Appends every notice after the first, relying on the first already being in
            // visibleNotices, as setNotices and ensureFirstVisible leave it.
            visibleNotices.addAll(allNotices.subList(1, allNotices.size()));
        } else {
            // Collapsing keeps only index 0, which requires visibleNotices to be non-empty.
            visibleNotices.subList(1, visibleNotices.size()).clear();
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void ensureFirstVisible() {
        if (visibleNotices.size() > 0) {
            return;
        }
        if (allNotices.isEmpty()) {
            return;
        }
        visibleNotices.add(allNotices.get(0));
    }


    private void removeFiltered(List<ChatNotice> notices) {
        Iterator<ChatNotice> i = notices.iterator();
        while (i.hasNext()) {
            ChatNotice n = i.next();
            if (ChatNotice.existsById(n.getId())) {
                i.remove();
            }
        }
    }


    public interface OnItemClickListener {
        void onNoticeClick(ChatNotice bubble);

        void onMoreClick();

        void onNoticeLongClick(ChatNotice n);
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(androidx.media.R.id.text) TextView text;
        @BindView(R.id.from) TextView from;
        @BindView(R.id.more) ImageView more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnLongClickListener(this);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            listener.onNoticeClick(visibleNotices.get(getLayoutPosition()));
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onNoticeLongClick(visibleNotices.get(getLayoutPosition()));
            return true;
        }

        @OnClick(com.zalroria.android.cmu.R.id.more)
        public void onMore() {
            setExpanded(true);
            notifyDataSetChanged();
            // The list is expanded before the listener is called, so the listener already sees
            // isExpanded() as true.
            listener.onMoreClick();
        }
    }

}

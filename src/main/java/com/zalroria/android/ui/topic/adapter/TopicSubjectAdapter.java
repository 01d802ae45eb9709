/*
 * Feeds topic subjects into a RecyclerView list on top of LoadAdapter, handing over its backing
 * list through getItems and supplying row creation and binding through the overridden hooks. Rows
 * are inflated from one layout and bound by ViewHolder. A tap records a read time on the subject,
 * asks for that row to be redrawn and then passes the subject to the registered listener. clear
 * and addFooter change the list and post the matching change notice.
 */
package com.zalroria.android.ui.topic.adapter;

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
import com.zalroria.android.ui.topic.model.TopicSubject;

import java.util.ArrayList;
import java.util.List;

public class TopicSubjectAdapter extends LoadAdapter {

  private OnItemClickListener onItemClickListener;

  /**
   * Raw list shared by the adapter and its holders; it holds TopicSubject rows and, after
   * addFooter, the loading entry as well.
   */
  private List subjects = new ArrayList();

  public interface OnItemClickListener {
    void onItemClick(TopicSubject subject);
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.head) ImageView head;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.state) ImageView state;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.good) TextView good;
    @BindView(R.id.reply) TextView reply;
    @BindView(R.id.date) TextView date;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
      // getLayoutPosition indexes straight into subjects, so the list and the rows on screen must
      // match when a tap arrives.
      TopicSubject subject = (TopicSubject) subjects.get(getLayoutPosition());
      // The read time is stored before notifyItemChanged so that the rebound row draws its status
      // icon from the new time.
      subject.markRead(System.currentTimeMillis());
      notifyItemChanged(getLayoutPosition());
      // setOnItemClickListener must have been called before any row is tapped.
      onItemClickListener.onItemClick(subject);
    }
  }

  @Override public void addFooter() {
    // Placeholder entry for the loading row
    subjects.add(3);
    notifyItemInserted(subjects.size() - 1);
  }

  @Override public void clear() {
    subjects.clear();
    notifyDataSetChanged();
  }

  @Override public List getItems() {
    return subjects;
  }

  @Override public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.adapter_topic_subject, parent, false);

    return new ViewHolder(view);
  }

  /**
   * item must be a TopicSubject; the loading entry would fail this cast.
   */
  @Override protected void bindItem(RecyclerView.ViewHolder holder, Object item) {
    ViewHolder vh = (ViewHolder) holder;
    TopicSubject subject = (TopicSubject) item;

    subject.loadHeadImage(vh.head);
    subject.showStatusIcon(vh.state);

    vh.date.setText(subject.getDateText());
    vh.good.setText(subject.getGoodCountText());
    vh.reply.setText(subject.getReplyNoText());
    vh.title.setText(subject.getSubject());
    vh.name.setText(subject.getCreatorName());
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }
}

/*
 * Turns a flat list of TrainingLesson entries into a list grouped by day, where each group is a
 * String header followed by that day's lessons. The list is shown with two kinds of row.
 * getItemViewType tells them apart by whether the element is a String, and onCreateViewHolder and
 * onBindViewHolder use that type to pick the layout and cast the holder.
 */
package com.zalroria.android.ui.training.adapter;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.TrainingLesson;
import com.zalroria.android.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrainingLessonAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List items = new ArrayList();

  public void setLessons(List lessons) {
    // LinkedHashMap keeps days in the order each one first appears, not sorted, and lessons keep
    // their input order within a day. For lessons A, B and C on days 2, 1 and 2, the result is
    // header 2, A, C, header 1, B.
    Map order = new LinkedHashMap();

    for (TrainingLesson lesson : (List<TrainingLesson>) lessons) {
      if (!order.containsKey(lesson.getWhichDay())) {
        order.put(lesson.getWhichDay(), new ArrayList());
      }

      ((List) order.get(lesson.getWhichDay())).add(lesson);
    }

    // items is cleared only after grouping is done, and then rebuilt from the groups.
    items.clear();

    for (Map.Entry entry : (Set<Map.Entry>) order.entrySet()) {
      // Each header is a String built around the day key. Its type is what marks it as a header
      // row.
      items.add("第 " + entry.getKey() + " 日");
      items.addAll((Collection) entry.getValue());
    }

    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Headers are the only String elements, so type 0 means a header and type 2 a lesson.
    // onCreateViewHolder treats every type other than 0 as a lesson.
    if (items.get(position) instanceof String) {
      return 0;
    }

    return 2;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == 0) {
      ((DayHolder) holder).which.setText("" + items.get(position));
    } else {
      LessonHolder lessonHolder = (LessonHolder) holder;
      TrainingLesson data = (TrainingLesson) items.get(position);

      lessonHolder.no.setText(data.getLessonTitle());
      lessonHolder.time.setText(data.getTimeRange());
      lessonHolder.content.setText(data.getLessonContent());
      lessonHolder.lecturer.setText(data.getLecturerText());
      // The text from getAttachmentLinks(4) goes through the app's Utils.fromHtml.
      // LinkMovementMethod then lets links in the result respond to taps.
      lessonHolder.file4.setText(Utils.fromHtml(data.getAttachmentLinks(4)));
      lessonHolder.file4.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return new DayHolder(LayoutInflater
              .from(parent.getContext())
              .inflate(R.layout.adapter_training_lesson_day, parent, false)
      );
    }

    return new TrainingLessonAdapter.LessonHolder(LayoutInflater
            .from(parent.getContext())
            .inflate(R.layout.adapter_training_lesson, parent, false)
    );
  }

  static class DayHolder
          extends RecyclerView.ViewHolder {
    @BindView(R.id.which)
    TextView which;

    DayHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  static class LessonHolder
          extends RecyclerView.ViewHolder {
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.lecturer)
    TextView lecturer;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.file_4)
    TextView file4;

    LessonHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}

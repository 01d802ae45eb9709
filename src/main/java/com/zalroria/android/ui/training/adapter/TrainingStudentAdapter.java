/*
 * Lists a training's students with a search filter. setStudents fills both a master list and the
 * shown list, and filterStudents rebuilds the shown list from the master list by a
 * case-insensitive substring match on each student's search key. The training given to the
 * constructor decides for each row whether the attendance text and the sign button appear. Tapping
 * sign hands the shown student to the listener.
 */
package com.zalroria.android.ui.training.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.training.model.Training;
import com.zalroria.android.ui.training.model.TrainingStudent;

import java.util.ArrayList;
import java.util.List;

public class TrainingStudentAdapter extends RecyclerView.Adapter<TrainingStudentAdapter.ViewHolder> {
    private Training training;
    private OnItemClickListener itemClickListener;
    /**
     * Rows currently shown; after filterStudents this is a subset of allStudents.
     */
    private List students = new ArrayList();
    /**
     * Full list from the last setStudents, left unchanged by filtering.
     */
    private List allStudents = new ArrayList();

    public void setStudents(List records) {
        students.clear();
        allStudents.clear();

        students.addAll(records);
        allStudents.addAll(records);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainingStudent student = (TrainingStudent) students.get(position);
        holder.name.setText(student.getStudentName());
        holder.title.setText(student.getTitle());
        holder.dept.setText(student.getDeptDesc());
        holder.desc.setText(student.getAttendDesc());
        // desc and sign use GONE when hidden, so the row shrinks; the two are set independently
        // from what the student reports for this training.
        holder.desc.setVisibility(student.isSigned(training) ? View.VISIBLE : View.GONE);
        holder.sign.setVisibility(student.isPendingSign(training) ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_training_student, parent, false));
    }

    public void filterStudents(String newText) {
        students.clear();
        for (TrainingStudent record : (List<TrainingStudent>) allStudents) {
            // Both sides are lowercased before the match, so "ann" matches the search key
            // "Joanne".
            if (record.getSearchKey().toLowerCase().contains(newText.toLowerCase())) {
                students.add(record);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(TrainingStudent student);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public TrainingStudentAdapter(Training training) {
        this.training = training;
    }

    @Override
    public int getItemCount() {
        return students.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.dept)
        TextView dept;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.sign)
        TextView sign;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.sign)
        public void onSign() {
            // The layout position indexes the shown list, so after filtering it reports the
            // filtered student; itemClickListener must be set before the first tap.
            itemClickListener.onItemClick((TrainingStudent) students.get(getLayoutPosition()));
        }
    }
}

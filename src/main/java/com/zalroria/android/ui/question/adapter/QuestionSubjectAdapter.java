/*
 * Lays out a questionnaire as one list: a header string at position 0, followed by the question
 * subjects. Each subject's answer type is parsed as an integer and used as its view type, which
 * picks a text, choice or file holder; the holders receive this adapter. addSubjects first derives
 * each subject's initial visibility and checked options from its stored answers. Progress, answer
 * collection and the required-answer check all skip the header.
 */
package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.question.holder.BaseHolder;
import com.zalroria.android.ui.question.holder.ChoiceHolder;
import com.zalroria.android.ui.question.holder.FileHolder;
import com.zalroria.android.ui.question.holder.HeaderHolder;
import com.zalroria.android.ui.question.holder.TextHolder;
import com.zalroria.android.ui.question.model.QuestionOption;
import com.zalroria.android.ui.question.model.QuestionSubject;

import java.util.ArrayList;
import java.util.List;

public class QuestionSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 is expected to be a String and every later entry a QuestionSubject, since getSubject
     * casts without checking.
     */
    private List<Object> items = new ArrayList<>();

    private boolean readOnly;

    // Percentage of visible answered subjects; position 0 holds the header
    private int calculateProgress() {
        int count = 0;
        for (int i = 1; i < items.size(); i++) {
            if (getSubject(i).isVisible() && getSubject(i).getAnswerText().length() > 0) {
                count++;
            }
        }
        // Hidden subjects still count in the denominator. For example, 3 answered out of 4
        // subjects gives 75. With no subject after the header the progress is 0.
        if (items.size() <= 1) {
            return 0;
        }
        // Integer division truncates, so 2 answered out of 3 subjects gives 66.
        return (count * 100) / (items.size() - 1);
    }

    /**
     * A subject that has a relation starts hidden unless it already has answers or other content.
     */
    private boolean isInitiallyVisible(QuestionSubject subject) {
        return !subject.hasRelation() || subject.getAns().size() > 0 || subject.getOtherContent().length() > 0;
    }

    /**
     * Choice-type subjects have their option list replaced by their answer list. Other subjects
     * keep their options, and each option is checked when the answer list contains it by equals.
     * Subjects that support "other" then get one more option carrying their other content.
     */
    private void applyAnswers(List<QuestionSubject> subjects) {
        for (QuestionSubject subject : subjects) {
            subject.setVisible(isInitiallyVisible(subject));

            if (subject.isChoiceType()) {
                subject.setAnsOption(subject.getAns());
            } else {
                for (QuestionOption option : (List<QuestionOption>) subject.getAnsOption()) {
                    option.setChecked(subject.getAns().contains(option));
                }
            }

            if (subject.isOptionSupportOther()) {
                subject.getAnsOption().add(QuestionOption.createOther(subject.getOtherContent()));
            }
        }
    }

    /**
     * Appends rather than replaces, and applies the answers first, so holders bind with visibility
     * and checked state already set.
     */
    public void addSubjects(List<QuestionSubject> subjects) {
        applyAnswers(subjects);
        items.addAll(subjects);
        notifyDataSetChanged();
    }

    /**
     * Removes everything, subjects included, and sends no notification, so it has to be called
     * before addSubjects, whose notify then redraws the list.
     */
    public void setHeader(String header) {
        items.clear();
        items.add(header);
    }

    /**
     * One answer text per subject in list order, including subjects that are hidden.
     */
    public List getAnswers() {
        List answers = new ArrayList();
        for (int i = 1; i < items.size(); i++) {
            answers.add(getSubject(i).getAnswerText());
        }
        return answers;
    }

    // Position of the first visible required subject without an answer, or -1
    public int findFirstMissing() {
        for (int i = 1; i < items.size(); i++) {
            // Hidden required subjects are skipped. The result is an adapter position, so the
            // first subject is 1, not 0.
            if (getSubject(i).isVisible() && getSubject(i).isRequire() && getSubject(i).getAnswerText().isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    public QuestionSubject getSubject(int position) {
        return (QuestionSubject) items.get(position);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    /**
     * Subjects with an empty quesDn are never changed. No notification is sent, so the caller has
     * to refresh the list.
     */
    public void setVisibilityFor(List<String> quesDnList, boolean visible) {
        for (int i = 1; i < items.size(); i++) {
            if (!getSubject(i).getQuesDn().isEmpty() && quesDnList.contains(getSubject(i).getQuesDn())) {
                getSubject(i).setVisible(visible);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A subject whose answer type is not numeric makes parseInt throw a NumberFormatException.
        return items.get(position) instanceof String
                ? 0 : Integer.parseInt(getSubject(position).getAnsType());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 is the header. 1 and 2 share the text layout and differ only in the flag passed. 4 is
        // a choice holder with false, 8 is the file holder, and every other type is a choice
        // holder with true.
        switch (viewType) {
            case 0:
                return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_question_subject_header, parent, false));

            case 1:
                return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_question_subject_text, parent, false), this, true);

            case 2:
                return new TextHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_question_subject_text, parent, false), this, false);

            case 4:
                return new ChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_question_subject_choice, parent, false), this, false);

            case 8:
                return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_question_subject_file, parent, false));

            default:
                return new ChoiceHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.adapter_question_subject_choice, parent, false), this, true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((HeaderHolder) holder).setProgressAndTitle(calculateProgress(), items.get(position).toString());
        } else if (getItemViewType(position) == 8) {
            ((FileHolder) holder).bind(getSubject(position));
        } else {
            ((BaseHolder) holder).bind(getSubject(position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

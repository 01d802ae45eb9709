/*
 * Edits a list of vote options shown as numbered rows, starting with two empty entries. Typing
 * writes each row's text into its vote. Tapping pick records the row's position and asks the
 * listener for an image, and attachImage later stores the chosen file's path on the vote at that
 * recorded position. Removing a row deletes its vote and renumbers the rows after it.
 * findFirstEmpty and getVotes expose the result for checks and saving.
 */
package com.zalroria.android.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.question.model.QuestionVote;
import com.zalroria.android.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionVoteAdapter extends RecyclerView.Adapter<QuestionVoteAdapter.ViewHolder> {

    private List<QuestionVote> votes = new ArrayList<>();
    /**
     * Set by onPick and read by attachImage, with 0 as the default. Removing rows in between
     * shifts which vote this index names.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    /**
     * For four votes, removing position 1 notifies that removal and then rebinds rows 1 and 2, so
     * they show "2." and "3." instead of their old numbers.
     */
    private void deleteVote(int position) {
        votes.remove(position);
        notifyItemRemoved(position);

        // Refresh the following rows so their numbers are updated
        for (int i = position; i < votes.size(); i++) {
            notifyItemChanged(i);
        }
    }

    private void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Position 0 gives "1.".
     */
    private String formatNumber(int position) {
        return String.valueOf(position + 1).concat(".");
    }

    public QuestionVoteAdapter() {
        // The list starts with two empty votes, so a new poll shows two rows.
        votes.add(QuestionVote.create());
        votes.add(QuestionVote.create());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_question_vote, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionVote vote = votes.get(position);

        holder.number.setText(formatNumber(position));
        holder.option.setText(vote.getFieldOption());
        holder.image.setVisibility(vote.getFileVisibility());
        ImageUtil.loadImageNoPlaceholder(holder.image, vote.getFilePath());
    }

    @Override
    public int getItemCount() {
        return votes.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addVote() {
        votes.add(QuestionVote.create());
        // After the add, the new vote's index is size minus one.
        notifyItemInserted(votes.size() - 1);
    }

    public void attachImage(File file) {
        votes.get(getSelectedPosition()).setFilePath(file.getAbsolutePath());
        notifyItemChanged(getSelectedPosition());
    }

    // Returns the 1-based number of the first vote without text, or -1
    public int findFirstEmpty() {
        for (int i = 0; i < votes.size(); i++) {
            if (votes.get(i).getFieldOption().isEmpty()) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, so later edits and removals show up in it.
     */
    public List<QuestionVote> getVotes() {
        return votes;
    }

    public interface OnItemClickListener {
        void onPickImage();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.option)
        EditText option;

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.image)
        ImageView image;

        ViewHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnTextChanged(R.id.option)
        public void onTextChanged(CharSequence text) {
            // Every edit is written straight into the vote at this row's current layout position.
            votes.get(getLayoutPosition()).setFieldOption(text.toString());
        }

        @OnClick(R.id.pick)
        public void onPick() {
            setSelectedPosition(getLayoutPosition());
            // The listener is called without a null check, so setListener has to come before any
            // pick tap.
            listener.onPickImage();
        }

        @OnClick(R.id.remove)
        public void onRemove() {
            // Uses the row's layout position at the moment of the tap.
            deleteVote(getLayoutPosition());
        }
    }
}

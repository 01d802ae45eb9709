/*
 * Shows the options of one question subject as rows, each with a radio button, an optional
 * free-text field, an image and a link. bindSubject loads the option list, the selection limit and
 * the standard answers, then redraws everything. When the adapter is not read-only, a row tap
 * toggles its option under a single-choice or max-select rule, reports the option to the listener
 * and rebinds all rows so that the enabled states follow the new count. Edits in the free-text
 * field are written back into the option at that row. In read-only mode rows ignore taps, and the
 * row backgrounds are chosen against the standard answers.
 */
package com.zalroria.android.ui.question.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalroria.android.App;
import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.attach.AttachUtil;
import com.zalroria.android.ui.attach.model.AttachFile;
import com.zalroria.android.ui.question.model.QuestionOption;
import com.zalroria.android.ui.question.model.QuestionSubject;
import com.zalroria.android.utils.ImageUtil;
import com.zalroria.android.utils.IntentUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionOptionAdapter extends RecyclerView.Adapter<QuestionOptionAdapter.ViewHolder> {

    /**
     * Null until bindSubject runs, and getItemCount reads its size, so bindSubject must come
     * before the list is laid out.
     */
    private List<QuestionOption> options;
    private List<QuestionOption> standardAnswers;
    private boolean readOnly;
    private boolean exclusive;
    private int maxSelect;
    private OnItemClickListener listener;

    private void setOptions(List<QuestionOption> options) {
        this.options = options;
    }

    private void setStandardAnswers(List<QuestionOption> standardAnswers) {
        this.standardAnswers = standardAnswers;
    }

    private List<QuestionOption> getStandardAnswers() {
        // Adapters that are not read-only pass an empty list here, so getErrorDrawable never sees
        // the subject's standard answers.
        return isReadOnly() ? standardAnswers : new ArrayList<>();
    }

    private boolean isReadOnly() {
        return readOnly;
    }

    private boolean isExclusive() {
        return exclusive;
    }

    private void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    private int getMaxSelect() {
        return maxSelect;
    }

    /**
     * In exclusive mode the tapped option flips and every other option is cleared. If A is
     * checked, tapping A leaves nothing checked, and tapping B checks only B. In the other mode,
     * unchecking is always allowed, but checking an option is refused once the limit is reached.
     */
    private void updateSelection(QuestionOption option) {
        if (isExclusive()) {
            for (QuestionOption o : options) {
                boolean selected = o.equals(option);
                o.setChecked(selected && !option.isChecked());
            }
        } else {
            // A max of 0 means there is no limit on the number of checked options
            option.setChecked(!option.isChecked() &&
                    (countSelected() != getMaxSelect() || getMaxSelect() == 0));
        }
    }

    /**
     * Linear scan of the options, run once per call, so binding n rows costs about n² checks.
     */
    private int countSelected() {
        int total = 0;
        for (QuestionOption option : options) {
            if (option.isChecked()) {
                total++;
            }
        }
        return total;
    }

    /**
     * A row is disabled only in multi-select mode when the limit is reached and its option is
     * unchecked. With a max of 2 and two options checked, the checked rows stay enabled so they
     * can be unchecked, and the rest are greyed out.
     */
    private boolean isOptionEnabled(QuestionOption option) {
        return isExclusive()
                || option.isChecked()
                || countSelected() != getMaxSelect()
                || getMaxSelect() == 0;
    }

    public QuestionOptionAdapter(boolean readOnly, boolean exclusive) {
        this.readOnly = readOnly;
        this.exclusive = exclusive;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_question_subject_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuestionOption option = options.get(position);

        // Enabled and checked state are recomputed on every bind, which is why a tap rebinds the
        // whole list rather than one row.
        holder.radio.setText(option.getOption());
        holder.radio.setEnabled(isOptionEnabled(option));
        holder.radio.setChecked(option.isChecked());

        // setText fires the bound TextWatcher, so onTextChanged also runs during binding.
        holder.other.setText(option.getText());
        holder.other.setEnabled(isOptionEnabled(option));
        holder.other.setVisibility(option.getOtherVisibility());
        holder.image.setVisibility(option.getUrlVisibility());
        holder.link.setVisibility(option.getTextHyperlinkVisibility());

        // The error background depends on the standard answers of read-only subjects.
        holder.layout.setBackgroundResource(option.getErrorDrawable(getStandardAnswers()));
        ImageUtil.loadImageNoPlaceholder(holder.image, option.getUrl());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The limit and the lists are set before notifyDataSetChanged, so the rebind sees the new
     * subject's values.
     */
    public void bindSubject(QuestionSubject subject) {
        setMaxSelect(subject.getMaxLimit());
        setOptions(subject.getAnsOption());
        setStandardAnswers(subject.getStandardAns());
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onOptionClick(QuestionOption option);
    }

    /**
     * Non-static, so the holder reads the adapter's options, mode and listener directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.radio)
        RadioButton radio;

        @BindView(R.id.other)
        EditText other;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.layout)
        ViewGroup layout;

        @BindView(R.id.link)
        ViewGroup link;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // In read-only mode the row gets no click listener, so updateSelection runs only for
            // adapters that are not read-only.
            if (!isReadOnly()) {
                itemView.setOnClickListener(this);
            }
        }

        /**
         * The listener is called without a null check, so setListener is required for adapters
         * that are not read-only.
         */
        @Override
        public void onClick(View view) {
            // The selection is updated first, so the listener receives the option with its new
            // checked state.
            updateSelection(options.get(getLayoutPosition()));
            listener.onOptionClick(options.get(getLayoutPosition()));
            notifyDataSetChanged();
        }

        @OnTextChanged(com.zalroria.android.cmu.R.id.other)
        public void onTextChanged(CharSequence text) {
            // Writes every text edit into the option at the row's current layout position.
            options.get(getLayoutPosition()).setText(text.toString());
        }

        @OnClick(androidx.biometric.R.id.image)
        public void onImage() {
            // A picture hyperlink takes precedence. Otherwise the image URL is treated as an
            // attachment, with its realName and filePath query parameters supplying the name and
            // the path.
            if (options.get(getLayoutPosition()).hasPicHyperlink()) {
                IntentUtil.openUrl(options.get(getLayoutPosition()).getPicHyperlink());
            } else {
                Uri uri = Uri.parse(options.get(getLayoutPosition()).getUrl());
                String fileName = uri.getQueryParameter("realName");
                String realPath = uri.getQueryParameter("filePath");

                AttachFile file = new AttachFile();
                // The same realName value is used as both fileName and realName of the attachment.
                file.setFileName(fileName);
                file.setRealName(fileName);
                file.setRealPath(realPath);

                // The attachment is opened from whichever activity App reports as being in the
                // foreground.
                AttachUtil.openFile(App.getForegroundActivity(), file);
            }
        }

        @OnClick(com.zalroria.android.cmu.R.id.link)
        public void onLink() {
            // Opens the option's text hyperlink.
            IntentUtil.openUrl(options.get(getLayoutPosition()).getTextHyperlink());
        }
    }
}

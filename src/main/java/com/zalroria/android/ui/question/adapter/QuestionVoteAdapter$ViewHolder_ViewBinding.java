/*
 * Connects the vote row's widgets to the fields and callbacks of QuestionVoteAdapter.ViewHolder,
 * then detaches them again in unbind. The number, option and image views go into holder fields,
 * and text edits in the option field reach the holder's onTextChanged. The pick and remove views
 * only trigger the holder's handlers and are kept here just so unbind can clear their listeners.
 */
package com.zalroria.android.ui.question.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class QuestionVoteAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by the first unbind call, which makes any later unbind call do nothing.
     */
    private QuestionVoteAdapter.ViewHolder target;

    private View optionView;
    private TextWatcher optionWatcher;
    private View pickView;
    private View removeView;

    @UiThread
    public QuestionVoteAdapter$ViewHolder_ViewBinding(QuestionVoteAdapter.ViewHolder viewHolder, View source) {
        this.target = viewHolder;

        viewHolder.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);

        // The option field both fills a holder field and feeds text changes, so it is looked up
        // once and then cast.
        optionView = Utils.findRequiredView(source, R.id.option, "field 'option' and method 'onTextChanged'");
        viewHolder.option = Utils.castView(optionView, R.id.option, "field 'option'", EditText.class);
        // Kept in a field because removeTextChangedListener needs this exact instance. Only
        // onTextChanged forwards.
        optionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                viewHolder.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) optionView).addTextChangedListener(optionWatcher);

        viewHolder.image = Utils.findRequiredViewAsType(source, androidx.biometric.R.id.image, "field 'image'",
                ImageView.class);

        // Bound only for its click. The holder has no field for it, so the description names just
        // the method.
        pickView = Utils.findRequiredView(source, R.id.pick, "method 'onPick'");
        // Repeated taps in quick succession are dropped, which keeps one tap from asking for two
        // images.
        pickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onPick();
            }
        });

        removeView = Utils.findRequiredView(source, R.id.remove, "method 'onRemove'");
        // Debounced, so a quick double tap on remove deletes one row, not two.
        removeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onRemove();
            }
        });
    }

    // Releases the bound views and listeners
    @Override
    public void unbind() {
        QuestionVoteAdapter.ViewHolder viewHolder = target;
        if (viewHolder == null) {
            return;
        }
        target = null;

        viewHolder.number = null;
        viewHolder.option = null;
        viewHolder.image = null;

        ((TextView) optionView).removeTextChangedListener(optionWatcher);
        optionWatcher = null;
        optionView = null;
        // Listeners are detached before the view references are dropped, since the references are
        // needed to reach the views.
        pickView.setOnClickListener(null);
        pickView = null;
        removeView.setOnClickListener(null);
        removeView = null;
    }
}

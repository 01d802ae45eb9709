/*
 * Wires QaQuestionAddActivity's attachment list, content field and anonymous switch to views in
 * the given root by id. It also sends taps on the add button to onAdd. Each lookup fails with an
 * error naming the field when the view is missing or has another type.
 */
package com.zalroria.android.ui.qa;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;
import com.zalroria.android.ui.base.BaseActivity_ViewBinding;

public class QaQuestionAddActivity_ViewBinding extends BaseActivity_ViewBinding {

    private QaQuestionAddActivity target;
    private View addButton;

    @UiThread
    public QaQuestionAddActivity_ViewBinding(QaQuestionAddActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mAttach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'mAttach'", RecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
        target.mHide= Utils.findRequiredViewAsType(source, R.id.hide, "field 'mHide'", SwitchCompat.class);

        // Unlike the other views, the add button has no field on the activity; the view is needed
        // only for the click listener and is kept here in addButton.
        view = Utils.findRequiredView(source, R.id.add, "method 'onAdd'");
        addButton = view;
        // Debouncing drops rapid repeat taps, so a quick double tap opens the file chooser only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdd();
            }
        });
    }
}

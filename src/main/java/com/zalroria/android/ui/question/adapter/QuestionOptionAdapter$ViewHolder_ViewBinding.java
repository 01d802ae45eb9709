/*
 * Connects the option row's widgets to the fields and callbacks of
 * QuestionOptionAdapter.ViewHolder, then detaches them again in unbind. The constructor looks up
 * each widget by id in the row view, stores it on the holder, and hooks clicks on the image and
 * link and text edits in the other field to the holder's handler methods. The views and the
 * watcher are also kept here, so unbind can remove the same listener objects later.
 */
package com.zalroria.android.ui.question.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.altbeacon.beacon.R;

public class QuestionOptionAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by the first unbind call, which makes any later unbind call do nothing.
     */
    private QuestionOptionAdapter.ViewHolder target;

    /**
     * Listener-bearing views are kept apart from the holder fields because unbind nulls the holder
     * fields before it detaches the listeners.
     */
    private View imageClickView;
    private View otherView;
    private TextWatcher otherWatcher;
    private View linkView;

    @UiThread
    public QuestionOptionAdapter$ViewHolder_ViewBinding(QuestionOptionAdapter.ViewHolder viewHolder, View source) {
        this.target = viewHolder;

        // findRequiredViewAsType throws when the row layout lacks the id, and the quoted
        // description is used in that error message.
        viewHolder.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
        viewHolder.radio = Utils.findRequiredViewAsType(source, androidx.appcompat.R.id.radio, "field 'radio'",
                RadioButton.class);

        // The image view is both stored on the holder and given a click handler, so it is looked
        // up once and then cast separately.
        imageClickView = Utils.findRequiredView(source, androidx.biometric.R.id.image,
                "field 'image' and method 'onImage'");
        viewHolder.image = Utils.castView(imageClickView, androidx.biometric.R.id.image, "field 'image'",
                ImageView.class);
        // DebouncingOnClickListener drops clicks that repeat in quick succession, so one tap opens
        // the image at most once.
        imageClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onImage();
            }
        });

        otherView = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.other,
                "field 'other' and method 'onTextChanged'");
        viewHolder.other = Utils.castView(otherView, com.zalroria.android.cmu.R.id.other, "field 'other'",
                EditText.class);

        // Only onTextChanged forwards to the holder, once for every edit. The watcher is kept in a
        // field because removeTextChangedListener needs the same instance.
        otherWatcher = new TextWatcher() {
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
        ((TextView) otherView).addTextChangedListener(otherWatcher);

        linkView = Utils.findRequiredView(source, com.zalroria.android.cmu.R.id.link,
                "field 'link' and method 'onLink'");
        viewHolder.link = Utils.castView(linkView, com.zalroria.android.cmu.R.id.link, "field 'link'",
                ViewGroup.class);
        linkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewHolder.onLink();
            }
        });
    }

    // Releases the bound views and listeners
    @Override
    public void unbind() {
        QuestionOptionAdapter.ViewHolder viewHolder = target;
        if (viewHolder == null) {
            return;
        }
        target = null;

        // Nulling the holder fields lets the row views be released while the holder object is
        // still alive.
        viewHolder.layout = null;
        viewHolder.radio = null;
        viewHolder.image = null;
        viewHolder.other = null;
        viewHolder.link = null;

        // Each listener is detached before its view reference is dropped, since the reference is
        // needed to reach the view.
        imageClickView.setOnClickListener(null);
        imageClickView = null;
        ((TextView) otherView).removeTextChangedListener(otherWatcher);
        otherWatcher = null;
        otherView = null;
        linkView.setOnClickListener(null);
        linkView = null;
    }
}

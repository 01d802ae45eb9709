/*
 * Extends the base binding so the shared row fields are bound first, then adds the text editor by
 * id; unbind comes from the base class.
 */
package com.zalroria.android.ui.question.holder;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalroria.android.cmu.R;

public class TextHolder_ViewBinding extends BaseHolder_ViewBinding {
    private TextHolder target;

    @UiThread
    public TextHolder_ViewBinding(TextHolder target, View source) {
        super(target, source);

        this.target = target;

        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    }
}

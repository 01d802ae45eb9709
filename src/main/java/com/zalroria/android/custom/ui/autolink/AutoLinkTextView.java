package com.zalroria.android.custom.ui.autolink;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalroria.android.cmu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView that marks each "@name" of the names given to setNames in the text set after it.
 */
public class AutoLinkTextView extends AppCompatTextView {
    private final List<String> names = new ArrayList<>();

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The names to mark; a null list marks none. Takes effect with the next setText. */
    public void setNames(List names) {
        this.names.clear();
        if (names == null) return;
        for (Object name : names) {
            if (name != null && !TextUtils.isEmpty(name.toString())) this.names.add(name.toString());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The super constructor sets the text before the list exists.
        if (names == null || names.isEmpty() || TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }
        SpannableString marked = new SpannableString(text);
        String plain = text.toString();
        int color = ContextCompat.getColor(getContext(), R.color.autolink_mention);
        for (String name : names) {
            String mention = "@" + name;
            for (int start = plain.indexOf(mention); start >= 0; start = plain.indexOf(mention, start + mention.length())) {
                int end = start + mention.length();
                marked.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                marked.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(marked, BufferType.SPANNABLE);
    }
}

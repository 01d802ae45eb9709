package com.zalroria.android.custom.ui;

import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link handling for message texts: linkify marks the links and makes them tappable, a pressed
 * link is highlighted until the finger lifts, and unlink takes the links away again.
 */
public class BetterLinkMovementMethod extends LinkMovementMethod {
    private static BetterLinkMovementMethod instance;

    /** Marks the pressed link; one at a time. */
    private final BackgroundColorSpan highlight = new BackgroundColorSpan(Color.LTGRAY);

    public static BetterLinkMovementMethod getInstance() {
        if (instance == null) instance = new BetterLinkMovementMethod();
        return instance;
    }

    /**
     * Finds the links of the given Linkify kinds (Linkify.ALL or a mask) in the text and lets the
     * user tap them.
     */
    public static BetterLinkMovementMethod linkify(int linkifyMask, TextView textView) {
        Linkify.addLinks(textView, linkifyMask);
        textView.setMovementMethod(getInstance());
        return getInstance();
    }

    /** Takes away the links and their tap handling. */
    public void unlink(TextView textView) {
        if (textView.getText() instanceof Spannable) {
            Spannable text = (Spannable) textView.getText();
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) text.removeSpan(span);
            text.removeSpan(highlight);
        }
        textView.setMovementMethod(null);
    }

    /** Drops the highlight a pressed link left, such as when a long press opened a dialog. */
    public void removeHighlight(TextView textView) {
        if (textView.getText() instanceof Spannable) ((Spannable) textView.getText()).removeSpan(highlight);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ClickableSpan link = findLink(widget, buffer, event);
            if (link != null) {
                buffer.setSpan(highlight, buffer.getSpanStart(link), buffer.getSpanEnd(link),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            buffer.removeSpan(highlight);
            Selection.removeSelection(buffer);
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private ClickableSpan findLink(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) return null;
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }
}

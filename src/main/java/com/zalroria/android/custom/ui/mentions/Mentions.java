package com.zalroria.android.custom.ui.mentions;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Mentions in an EditText. An "@" at the start of a word begins a query, reported to the
 * QueryListener as it is typed; insertMention puts "@name " in its place. The inserted mentions
 * keep their positions while the text around them is edited, and an edit inside one removes it.
 */
public class Mentions {
    private final EditText editText;
    private QueryListener queryListener;
    private SuggestionsListener suggestionsListener;
    private final List<Mentionable> mentions = new ArrayList<>();

    private Mentions(Context context, EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                moveMentions(start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reportQuery();
            }
        });
    }

    /** The mentions still in the text, in the order they were inserted. */
    public List<Mentionable> getInsertedMentions() {
        return new ArrayList<>(mentions);
    }

    /** Replaces the "@query" at the cursor (or inserts at the cursor) with "@name ". */
    public void insertMention(Mentionable mention) {
        Editable text = editText.getText();
        int cursor = Math.max(editText.getSelectionStart(), 0);
        int start = findQueryStart(text, cursor);
        if (start < 0) start = cursor;
        String inserted = "@" + mention.getName();
        text.replace(start, cursor, inserted + " ");
        mention.setStart(start);
        mention.setEnd(start + inserted.length());
        mentions.add(mention);
        editText.setSelection(start + inserted.length() + 1);
        if (suggestionsListener != null) suggestionsListener.displaySuggestions(false);
    }

    /** Shifts the mentions after an edit and drops those the edit touches. */
    private void moveMentions(int start, int count, int after) {
        Iterator<Mentionable> iterator = mentions.iterator();
        while (iterator.hasNext()) {
            Mentionable mention = iterator.next();
            if (start + count <= mention.getStart()) {
                mention.setStart(mention.getStart() + after - count);
                mention.setEnd(mention.getEnd() + after - count);
            } else if (start < mention.getEnd()) {
                iterator.remove();
            }
        }
    }

    private void reportQuery() {
        int cursor = editText.getSelectionStart();
        int start = cursor < 0 ? -1 : findQueryStart(editText.getText(), cursor);
        if (start < 0) {
            if (suggestionsListener != null) suggestionsListener.displaySuggestions(false);
            return;
        }
        String query = editText.getText().subSequence(start + 1, cursor).toString();
        if (suggestionsListener != null) suggestionsListener.displaySuggestions(true);
        if (queryListener == null) return;
        if (query.isEmpty()) queryListener.onMentionStart();
        else queryListener.onQueryReceived(query);
    }

    /**
     * The position of the "@" that starts the word ending at the cursor, or -1 when that word is
     * no query or belongs to an inserted mention.
     */
    private int findQueryStart(CharSequence text, int cursor) {
        for (int i = cursor - 1; i >= 0; i--) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) return -1;
            if (c == '@') {
                if (i > 0 && !Character.isWhitespace(text.charAt(i - 1))) return -1;
                for (Mentionable mention : mentions) {
                    if (i >= mention.getStart() && i < mention.getEnd()) return -1;
                }
                return i;
            }
        }
        return -1;
    }

    public static class Builder {
        private final Mentions mentions;

        public Builder(Context context, EditText editText) {
            mentions = new Mentions(context, editText);
        }

        public Builder setQueryListener(QueryListener queryListener) {
            mentions.queryListener = queryListener;
            return this;
        }

        public Builder setSuggestionsListener(SuggestionsListener suggestionsListener) {
            mentions.suggestionsListener = suggestionsListener;
            return this;
        }

        public Mentions build() {
            return mentions;
        }
    }
}

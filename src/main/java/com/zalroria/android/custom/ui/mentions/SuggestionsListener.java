package com.zalroria.android.custom.ui.mentions;

/**
 * Told whether the mention suggestions should show: true while an "@" query is being typed,
 * false once there is none.
 */
public interface SuggestionsListener {
    void displaySuggestions(boolean display);
}

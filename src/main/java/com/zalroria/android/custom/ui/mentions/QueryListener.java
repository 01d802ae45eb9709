package com.zalroria.android.custom.ui.mentions;

/**
 * Told what the user types after an "@": onMentionStart when the "@" alone is typed, then the
 * query typed after it.
 */
public interface QueryListener {
    void onMentionStart();

    void onQueryReceived(String query);
}

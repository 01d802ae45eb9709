package com.zalroria.android.custom.ui.mentions;

/**
 * Something that can be mentioned in a text: its id and name, and where its mention stands in the
 * text (start inclusive, end exclusive).
 */
public interface Mentionable {
    String getId();

    String getName();

    int getStart();

    void setStart(int start);

    int getEnd();

    void setEnd(int end);
}

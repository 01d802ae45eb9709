/*
 * Declares an empty class with no members or behavior.
 */
package com.zalroria.android.ui.topic;

public class TopicContract {
}

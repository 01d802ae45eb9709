/*
 * Declares an empty public class with no members.
 */
package com.zalroria.android.ui.forum;

public class ForumContract {
}

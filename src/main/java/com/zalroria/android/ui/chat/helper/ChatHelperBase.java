/*
 * Declares an empty abstract base class with no members.
 */
package com.zalroria.android.ui.chat.helper;

public abstract class ChatHelperBase {
}

/*
 * Declares ChatContract as an empty class with no fields or methods.
 */
package com.zalroria.android.ui.chat.contract;

public class ChatContract {}

/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.zalroria.android.ui.chat.model;

public abstract class ChatModelBase {
}

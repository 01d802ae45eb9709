/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zalroria.android.ui.rss.adapter;

public abstract class RssAdapterBase {
}

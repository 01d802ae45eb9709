/*
 * Declares an empty class with no fields or methods.
 */
package com.zalroria.android.custom.recyclerview;

public class ViewType {
}

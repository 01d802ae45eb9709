/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalroria.android.ui.web;

public class WebContract {
}

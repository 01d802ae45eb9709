/*
 * Declares an empty public class with no members in this package.
 */
package com.zalroria.android.ui.push;

public class PushContract {}

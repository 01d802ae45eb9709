/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.zalroria.android.ui.locale;

public class LocaleContract {

}

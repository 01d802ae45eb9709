/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalroria.android.ui.market;

public class MarketContract {

}

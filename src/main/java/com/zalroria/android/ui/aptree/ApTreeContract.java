/*
 * Empty class with no members.
 */
package com.zalroria.android.ui.aptree;

public class ApTreeContract {
}

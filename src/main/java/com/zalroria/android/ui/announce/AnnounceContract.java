/*
 * Declares AnnounceContract, a class with no fields or methods.
 */
package com.zalroria.android.ui.announce;

public class AnnounceContract {
}

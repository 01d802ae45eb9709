/*
 * Declares an empty public class with no members or behaviour.
 */
package com.zalroria.android.ui.contact;

public class ContactContract {
}

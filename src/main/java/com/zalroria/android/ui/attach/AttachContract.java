/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.zalroria.android.ui.attach;

public class AttachContract {}

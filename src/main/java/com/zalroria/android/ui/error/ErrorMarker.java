/*
 * Declares an empty abstract type with no members or behavior.
 */
package com.zalroria.android.ui.error;

public abstract class ErrorMarker {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.zalroria.android.ui.face;

public class FaceContract {
}

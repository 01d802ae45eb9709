/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zalroria.android.ui.camera;

public abstract class CameraBase {
}

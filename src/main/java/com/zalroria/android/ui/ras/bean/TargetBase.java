/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.zalroria.android.ui.ras.bean;

public abstract class TargetBase {
}

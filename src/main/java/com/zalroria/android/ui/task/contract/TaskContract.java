/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalroria.android.ui.task.contract;

public class TaskContract {}

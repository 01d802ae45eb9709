/*
 * Empty class with no fields or methods.
 */
package com.zalroria.android.realtime;

public class RealTimeContract {}

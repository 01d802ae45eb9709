/*
 * Empty abstract calendar base type that declares no fields or methods.
 */
package com.zalroria.android.ui.calendar;

public abstract class CalendarBase {
}

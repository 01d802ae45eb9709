package com.zalroria.android.realtime.model;

/**
 * Declares no fields or methods; nothing here shapes realtime data.
 */
public class RealTime {
}

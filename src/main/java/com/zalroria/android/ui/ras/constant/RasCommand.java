/*
 * Declares an empty command class with no fields or methods.
 */
package com.zalroria.android.ui.ras.constant;

public class RasCommand {

}
